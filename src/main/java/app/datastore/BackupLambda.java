/*
 * Runs one of ten small blocks chosen by kind: a store-state version check, removing or testing
 * preference keys, cancelling queued work by task id, moving a file, reading a content row's path,
 * opening a URL connection, copying a backup file into Downloads, and running a suspend block to
 * completion on a scope's dispatcher. invoke calls create to get a fresh instance bound to its
 * arguments, then runs that instance's invokeSuspend once. create passes the payload on, and
 * either stores the first argument as receiver (kinds 0–2 and 9) or keeps this instance's receiver
 * (kinds 3–8). Each branch returns a value or throws, and checked exceptions leave undeclared
 * through rethrow.
 */
package app.datastore;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import base.Unit;

import checks.Failures;

import collections.CollectionUtils;

import com.valneren.coretime.MainActivity;

import continuations.Continuation;
import continuations.CoroutineContext;
import continuations.CoroutineElement;
import continuations.EmptyContext;
import continuations.InterceptorKey;

import coroutines.AbstractCoroutine;
import coroutines.CompletableDeferred;
import coroutines.CompletedExceptionally;
import coroutines.CoroutineScope;
import coroutines.Coroutines;
import coroutines.Dispatcher;
import coroutines.Dispatchers;
import coroutines.Incomplete;
import coroutines.JobSupport;
import coroutines.LazyCoroutine;
import coroutines.StandaloneCoroutine;
import coroutines.StartMode;

import downloader.BackgroundDownloader;

import files.FileCopy;

import functions.Function2;

import helpers.Closeables;
import helpers.Results;
import helpers.Streams;

import internals.Intrinsics;

import java.io.File;
import java.io.FileInputStream;
import java.io.OutputStream;
import java.net.Proxy;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import lambdas.SuspendBlock;

import migrations.SharedPreferencesKeys;

import preferences.MutablePreferences;
import preferences.PreferencesKey;

import scheduling.DefaultScheduler;

import suspendimpl.SuspendLambda;

import work.TaskOperation;

import workimpl.TaskQueue;

public final class BackupLambda extends SuspendLambda implements Function2 {
   // selects which suspend block this instance runs
   public final int kind;
   /**
    * Set by create from its argument for kinds 0–2 and 9, or given to the four-argument
    * constructor for kinds 3–8; null until one of those happens.
    */
   public Object receiver;
   /**
    * Per-kind input fixed at construction: a StoreState, a key List or Set, a task id, a target
    * File, a content Uri, a Proxy, a source path, or the suspend block to run.
    */
   public final Object payload;

   /**
    * Builds the kind-9 instance that later runs block to completion; the cast throws
    * ClassCastException if block is any Function2 other than a SuspendLambda.
    */
   public BackupLambda(Function2 block, Continuation continuation) {
      super(2, continuation);
      kind = 9;
      payload = (SuspendLambda) block;
   }

   /**
    * Creates a fresh instance bound to first and second and runs its body once with Unit as the
    * resume value. Kind 1 returns Unit itself rather than the body's result.
    */
   @Override
   public final Object invoke(Object first, Object second) {
      switch (kind) {
         case 0:
            return ((BackupLambda) create((StoreState) first, (Continuation) second)).invokeSuspend(Unit.INSTANCE);
         case 1:
            {
               BackupLambda lambda = (BackupLambda) create((MutablePreferences) first, (Continuation) second);
               Unit unit = Unit.INSTANCE;
               lambda.invokeSuspend(unit);
               return unit;
            }
         case 2:
            return ((BackupLambda) create((MutablePreferences) first, (Continuation) second)).invokeSuspend(Unit.INSTANCE);
         case 3:
            return ((BackupLambda) create((CoroutineScope) first, (Continuation) second)).invokeSuspend(Unit.INSTANCE);
         case 4:
            return ((BackupLambda) create((CoroutineScope) first, (Continuation) second)).invokeSuspend(Unit.INSTANCE);
         case 5:
            return ((BackupLambda) create((CoroutineScope) first, (Continuation) second)).invokeSuspend(Unit.INSTANCE);
         case 6:
            return ((BackupLambda) create((CoroutineScope) first, (Continuation) second)).invokeSuspend(Unit.INSTANCE);
         case 7:
            return ((BackupLambda) create((CoroutineScope) first, (Continuation) second)).invokeSuspend(Unit.INSTANCE);
         case 8:
            return ((BackupLambda) create((CoroutineScope) first, (Continuation) second)).invokeSuspend(Unit.INSTANCE);
         default:
            return ((BackupLambda) create((CoroutineScope) first, (Continuation) second)).invokeSuspend(Unit.INSTANCE);
      }
   }

   /**
    * Returns a new instance for continuation with the same kind and payload. Kinds 0–2 and 9 take
    * argument as the new receiver. Kinds 3–8 ignore argument and copy this instance's receiver, so
    * for them the receiver must already have come from the four-argument constructor.
    */
   @Override
   public final Continuation create(Object argument, Continuation continuation) {
      switch (kind) {
         case 0:
            {
               BackupLambda lambda = new BackupLambda((StoreState) payload, continuation, 0);
               lambda.receiver = argument;
               return lambda;
            }
         case 1:
            {
               BackupLambda lambda = new BackupLambda((List) payload, continuation, 1);
               lambda.receiver = argument;
               return lambda;
            }
         case 2:
            {
               BackupLambda lambda = new BackupLambda((Set) payload, continuation, 2);
               lambda.receiver = argument;
               return lambda;
            }
         case 3:
            return new BackupLambda((TaskQueue) this.receiver, (String) payload, continuation, 3);
         case 4:
            return new BackupLambda((BackgroundDownloader) this.receiver, (String) payload, continuation, 4);
         case 5:
            return new BackupLambda((File) this.receiver, (File) payload, continuation, 5);
         case 6:
            return new BackupLambda((Context) this.receiver, (Uri) payload, continuation, 6);
         case 7:
            return new BackupLambda((URL) this.receiver, (Proxy) payload, continuation, 7);
         case 8:
            return new BackupLambda((MainActivity) this.receiver, (String) payload, continuation, 8);
         default:
            {
               BackupLambda lambda = new BackupLambda((Function2) (SuspendLambda) payload, continuation);
               lambda.receiver = argument;
               return lambda;
            }
      }
   }

   /**
    * No branch passes this continuation on to another call, so each call either returns the
    * branch's final value or throws.
    */
   @Override
   public final Object invokeSuspend(Object result) {
      try {
         int kind = this.kind;
         // Result for the boolean kinds 0 and 2 when no condition sets it.
         boolean flag = false;
         // Stays null unless a branch finds something to return, as in kinds 6 and 8.
         Object value = null;
         Object payload = this.payload;
         switch (kind) {
            case 0:
               {
                  Results.throwOnFailure(result);
                  StoreState state = (StoreState) this.receiver;
                  // True only for a DataState whose version is at most the payload's. For example,
                  // receiver version 3 against payload version 5 gives true, 6 against 5 gives
                  // false, and any other state subclass gives false.
                  return state instanceof DataState && state.version <= ((StoreState) payload).version ? true : flag;
               }
            case 1:
               {
                  MutablePreferences preferences = (MutablePreferences) this.receiver;
                  Results.throwOnFailure(result);
                  Iterable keys = (List) payload;
                  // A null key list means remove everything: the backing map is cleared directly,
                  // after checkNotFrozen.
                  if (keys != null) {
                     for (String key : (Iterable<String>) keys) {
                        preferences.remove(new PreferencesKey(key));
                     }
                  } else {
                     preferences.checkNotFrozen();
                     preferences.preferencesMap.clear();
                  }
                  return Unit.INSTANCE;
               }
            case 2:
               {
                  Results.throwOnFailure(result);
                  Iterable keys = ((MutablePreferences) this.receiver).asMap().keySet();
                  ArrayList names = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(keys, 10));
                  for (PreferencesKey key : (Iterable<PreferencesKey>) keys) {
                     names.add(key.name);
                  }
                  Set wanted = (Set) payload;
                  // Identity check: when the payload is the ALL_KEYS set itself, the result is
                  // true whatever keys are stored.
                  if (wanted != SharedPreferencesKeys.ALL_KEYS) {
                     // An empty set gives false; otherwise the loop below looks for a wanted name
                     // that is absent from names.
                     if (wanted == null || !wanted.isEmpty()) {
                        Iterator iterator = wanted.iterator();
                        // Returns false once every wanted name has been found, and true at the
                        // first missing one. For example, names [a, b] with wanted {a, c} gives
                        // true, while wanted {a} gives false.
                        do {
                           if (!iterator.hasNext()) {
                              return flag;
                           }
                        } while (names.contains((String) iterator.next()));
                        flag = true;
                     }
                  } else {
                     flag = true;
                  }
                  return flag;
               }
            case 3:
               Results.throwOnFailure(result);
               // Cancels the work tagged with this task id and blocks on the operation's future,
               // returning what it yields; an error thrown there leaves through rethrow.
               return ((TaskQueue) this.receiver).cancelWorkByTag("taskId=" + (String) payload).future.get();
            case 4:
               {
                  String taskId = (String) payload;
                  Results.throwOnFailure(result);
                  Context applicationContext = ((BackgroundDownloader) this.receiver).applicationContext;
                  // When the context is unset, throwUninitialized is called and this branch never
                  // returns normally.
                  if (applicationContext == null) {
                     Intrinsics.throwUninitialized("applicationContext");
                     throw null;
                  }
                  // Unlike kind 3, this gets the queue from the application context and uses
                  // cancelAllWorkByTag.
                  TaskOperation operation = TaskQueue.getInstance(applicationContext).cancelAllWorkByTag("taskId=" + taskId);
                  // Still holds the operation if waiting fails, so the warning below prints the
                  // operation.
                  Object outcome = operation;
                  try {
                     outcome = operation.operation.future.get();
                  } catch (Throwable e) {
                     int logged = Log.w("BackgroundDownloader",
                           "Could not kill task wih id " + taskId + " in operation: " + outcome);
                     outcome = new Integer(logged);
                  }
                  return outcome;
               }
            case 5:
               Results.throwOnFailure(result);
               // Replaces any existing target and returns the target Path; Files.move throws if
               // the source is missing.
               return Files.move(((File) this.receiver).toPath(), ((File) payload).toPath(),
                     StandardCopyOption.REPLACE_EXISTING);
            case 6:
               {
                  Results.throwOnFailure(result);
                  // Reads only the _data column of the first row; an empty result or a null cursor
                  // gives null.
                  String[] projection = {"_data"};
                  Cursor cursor = ((Context) this.receiver).getContentResolver().query((Uri) payload, projection, null, null, null);
                  if (cursor != null) {
                     try {
                        if (cursor.moveToFirst()) {
                           value = cursor.getString(cursor.getColumnIndexOrThrow("_data"));
                        }
                     } catch (Throwable e) {
                        // On a read error the cursor is handed to closeFinally with that error
                        // before the error propagates; on success it is closed just after.
                        try {
                           throw e;
                        } finally {
                           Closeables.closeFinally(cursor, e);
                        }
                     }
                     cursor.close();
                  }
                  return value;
               }
            case 7:
               {
                  Results.throwOnFailure(result);
                  URL url = (URL) this.receiver;
                  Proxy proxy = (Proxy) payload;
                  // A null payload opens a direct connection through Proxy.NO_PROXY.
                  return url.openConnection(proxy == null ? Proxy.NO_PROXY : proxy);
               }
            case 8:
               {
                  Results.throwOnFailure(result);
                  Context activity = (MainActivity) this.receiver;
                  File file = new File((String) payload);
                  // A path that is not an existing regular file ends in argumentError.
                  if (file.isFile()) {
                     // From API 29 the copy goes through MediaStore into the shared Downloads
                     // collection; older releases copy into the app's own external Downloads
                     // directory.
                     if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        ContentResolver contentResolver = activity.getContentResolver();
                        Uri downloads = MediaStore.Downloads.EXTERNAL_CONTENT_URI;
                        // Slot 0 holds the fixed display name; slot 1 gets the relative path
                        // below, and the insert reuses that same path.
                        String[] selectionArgs = new String[2];
                        selectionArgs[0] = "coretime-latest.sqlite";
                        String relativePath = Environment.DIRECTORY_DOWNLOADS + "/CoreHub Time/Backups";
                        String[] projection = {"_id"};
                        // relative_path is looked up and stored with its trailing slash, as
                        // MediaStore keeps it.
                        selectionArgs[1] = relativePath.concat("/");
                        Cursor cursor = contentResolver.query(downloads, projection, "_display_name=? AND relative_path=?",
                              selectionArgs, null);
                        // remove earlier backups with the same name and folder
                        if (cursor != null) {
                           try {
                              // Each row's id, taken from column 0 of the projection, is appended
                              // to the collection URI to address that row for deletion.
                              while (cursor.moveToNext()) {
                                 contentResolver.delete(ContentUris.withAppendedId(downloads, cursor.getLong(0)),
                                       null, null);
                              }
                           } catch (Throwable e) {
                              try {
                                 throw e;
                              } finally {
                                 Closeables.closeFinally(cursor, e);
                              }
                           }
                           cursor.close();
                        }
                        ContentValues values = new ContentValues();
                        values.put("_display_name", "coretime-latest.sqlite");
                        values.put("mime_type", "application/vnd.sqlite3");
                        values.put("relative_path", selectionArgs[1]);
                        // The entry is inserted as pending, which keeps it hidden from other apps,
                        // and it is set to 0 only after the copy and both closes succeed.
                        values.put("is_pending", Integer.valueOf(1));
                        // A null URI skips the copy and ends in the stateError below.
                        Uri target = contentResolver.insert(downloads, values);
                        if (target != null) {
                           OutputStream output;
                           Throwable error;
                           // If no stream can be opened, the entry just inserted is deleted before
                           // the error propagates.
                           try {
                              output = contentResolver.openOutputStream(target, "w");
                           } catch (Throwable e) {
                              error = e;
                              contentResolver.delete(target, null, null);
                              throw error;
                           }
                           Throwable copyError;
                           // Labeled block: a failure opening the source, copying, or closing the
                           // input breaks out with copyError set. The code after the block then
                           // closes output, deletes the entry and throws.
                           copy: {
                              FileInputStream input;
                              try {
                                 input = new FileInputStream(file);
                              } catch (Throwable e) {
                                 copyError = e;
                                 break copy;
                              }
                              try {
                                 Streams.copy(input, output);
                              } catch (Throwable e) {
                                 // A copy error is passed to closeFinally with the input and
                                 // rethrown, and the inner catch stores whatever escapes in
                                 // copyError.
                                 try {
                                    throw e;
                                 } catch (Throwable rethrown) {
                                    try {
                                       Closeables.closeFinally(input, e);
                                       throw rethrown;
                                    } catch (Throwable closeError) {
                                       copyError = closeError;
                                       break copy;
                                    }
                                 }
                              }
                              try {
                                 input.close();
                              } catch (Throwable e) {
                                 copyError = e;
                                 break copy;
                              }
                              // Output is closed before is_pending is cleared, so the entry is
                              // only published after the writing is done. Any failure here deletes
                              // the entry.
                              try {
                                 output.close();
                                 ContentValues finished = new ContentValues();
                                 finished.put("is_pending", Integer.valueOf(0));
                                 contentResolver.update(target, finished, null, null);
                                 // Returns a display location for the user, not a filesystem path.
                                 return "Downloads/CoreHub Time/Backups/coretime-latest.sqlite";
                              } catch (Throwable e) {
                                 error = e;
                                 contentResolver.delete(target, null, null);
                                 throw error;
                              }
                           }
                           // Closes output with copyError attached; whatever escapes becomes
                           // error, then the entry is deleted and that error is thrown.
                           try {
                              throw copyError;
                           } catch (Throwable e) {
                              try {
                                 Closeables.closeFinally(output, copyError);
                                 throw e;
                              } catch (Throwable closeError) {
                                 error = closeError;
                              }
                           }
                           contentResolver.delete(target, null, null);
                           throw error;
                        }
                        Failures.stateError("Could not create backup in Downloads.");
                     } else {
                        // Lies under the app's own external files directory; mkdirs does nothing
                        // when the folder already exists.
                        File directory = new File(activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS),
                              "CoreHub Time/Backups");
                        directory.mkdirs();
                        File backup = new File(directory, "coretime-latest.sqlite");
                        FileCopy.copy(file, backup);
                        // Below API 29 the result is the absolute path of the copy.
                        value = backup.getAbsolutePath();
                     }
                  } else {
                     Failures.argumentError("Backup file does not exist.");
                  }
                  return value;
               }
            default:
               {
                  Results.throwOnFailure(result);
                  // The scope's interceptor element is used as the dispatcher for both the launch
                  // context and the blocking wait below.
                  CoroutineContext context = ((CoroutineScope) this.receiver).getCoroutineContext();
                  InterceptorKey key = InterceptorKey.INSTANCE;
                  CoroutineElement element = context.get(key);
                  Dispatcher dispatcher = (Dispatcher) element;
                  // done is handed to CompletingLambda together with the block, and the wait below
                  // watches it.
                  CompletableDeferred done = Coroutines.completableDeferred();
                  StartMode mode = StartMode.UNDISPATCHED;
                  CompletingLambda block = new CompletingLambda(done, (Function2) (SuspendLambda) payload, null);
                  CoroutineContext launchContext = Coroutines.newCoroutineContext(EmptyContext.INSTANCE, dispatcher, true);
                  DefaultScheduler scheduler = Dispatchers.DEFAULT;
                  // Adds the default scheduler only when the context is not that scheduler already
                  // and carries no interceptor of its own.
                  if (launchContext != scheduler && launchContext.get(key) == null) {
                     launchContext = launchContext.plus(scheduler);
                  }
                  AbstractCoroutine coroutine;
                  if (mode == StartMode.LAZY) {
                     coroutine = new LazyCoroutine(launchContext, block);
                  } else {
                     coroutine = new StandaloneCoroutine(launchContext, true);
                  }
                  // mode is fixed at UNDISPATCHED, so the StandaloneCoroutine branch above is the
                  // one taken.
                  coroutine.start(mode, coroutine, block);
                  // wait for the launched block, retrying when interrupted
                  while (!done.isCompleted()) {
                     try {
                        // lets the checked InterruptedException be caught below
                        if (false) {
                           throw (InterruptedException) null;
                        }
                        // Each attempt blocks on dispatcher with a SuspendBlock over done, and its
                        // result is returned at once; an interrupt only starts another attempt.
                        value = Coroutines.runBlocking(dispatcher, new SuspendBlock(done, null, 11));
                     } catch (InterruptedException e) {
                        continue;
                     }
                     return value;
                  }
                  // Reached only if done was already complete before the loop. The stored state is
                  // read directly: a failure's cause is thrown, otherwise the unboxed value is
                  // returned.
                  Object state = JobSupport.STATE.get(done);
                  if (!(state instanceof Incomplete)) {
                     if (state instanceof CompletedExceptionally) {
                        throw ((CompletedExceptionally) state).cause;
                     }
                     value = Coroutines.unboxState(state);
                  } else {
                     Failures.stateError("This job has not completed yet");
                  }
                  return value;
               }
         }
      } catch (Throwable undeclared) {
         // Any Throwable, including checked ones such as IOException from Files.move, leaves
         // unwrapped.
         throw rethrow(undeclared);
      }
   }

   /**
    * Payload-only constructor used by create for kinds 0–2; create assigns the receiver right
    * after.
    */
   public BackupLambda(Object payload, Continuation continuation, int kind) {
      super(2, continuation);
      this.kind = kind;
      this.payload = payload;
   }

   /**
    * Constructor for kinds 3–8, which get their receiver here rather than from create's argument.
    */
   public BackupLambda(Object receiver, Object payload, Continuation continuation, int kind) {
      super(2, continuation);
      this.kind = kind;
      this.receiver = receiver;
      this.payload = payload;
   }

   // rethrows checked exceptions without declaring them
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
