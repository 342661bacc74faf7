/*
 * writeData runs in two passes on label: the first opens the temp file and hands serialization to
 * the IO pool, returning COROUTINE_SUSPENDED; the resumed pass checks that outcome, syncs and
 * closes the stream, then renames the temp file over the target. L$0 and L$1 both hold the open
 * stream between passes.
 */
package app.datastore;

import base.Unit;

import continuations.Continuation;

import coroutines.CompletedExceptionally;
import coroutines.Dispatcher;
import coroutines.Dispatchers;

import helpers.Results;

import intrinsics.CoroutineSingletons;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.Map;

import preferences.MutablePreferences;

import suspendimpl.ContinuationImpl;

/**
 * Writes the store's file whole: into a temporary file beside it, synced, then renamed over it,
 * so the file holds the old data or the new, never a part. The format is Java serialization of
 * the preferences map.
 */
public final class StoreWriter {
   public final File file;

   public StoreWriter(File var1) {
      this.file = var1;
   }

   public final Object writeData(Object var1, Continuation var2) {
      WriteContinuation continuation;
      // A reused continuation has its high label bit cleared; any other is wrapped in a new
      // WriteContinuation.
      if (var2 instanceof WriteContinuation && (((WriteContinuation) var2).label & Integer.MIN_VALUE) != 0) {
         continuation = (WriteContinuation) var2;
         continuation.label -= Integer.MIN_VALUE;
      } else {
         continuation = new WriteContinuation(this, (ContinuationImpl) var2);
      }
      // Computed the same on both passes, for example prefs becomes prefs.tmp.
      File temp = new File(file.getPath() + ".tmp");
      try {
         if (continuation.label == 0) {
            FileOutputStream output = new FileOutputStream(temp);
            continuation.L$0 = output;
            continuation.L$1 = output;
            continuation.label = 1;
            WriteContinuation resumed = continuation;
            Map values = ((MutablePreferences) var1).preferencesMap;
            // the bytes are written on the IO pool
            Dispatchers.IO.executor.execute(() -> {
               Object result = Unit.INSTANCE;
               try {
                  ObjectOutputStream objects = new ObjectOutputStream(output);
                  objects.writeObject(values);
                  objects.flush();
               } catch (Throwable e) {
                  // A failure becomes the resume value, so the second pass rethrows it before
                  // syncing.
                  result = new CompletedExceptionally(e, false);
               }
               Dispatcher.resume(resumed, result);
            });
            return CoroutineSingletons.COROUTINE_SUSPENDED;
         }
         try {
            Results.throwOnFailure(continuation.value);
            continuation.L$0.getFD().sync();
         } finally {
            // The stream is closed whether or not the write or the sync failed.
            continuation.L$1.close();
         }
         // renameTo reports failure by returning false, not by throwing.
         if (!temp.renameTo(file)) {
            throw new IOException("Unable to rename " + temp);
         }
         return Unit.INSTANCE;
      } catch (IOException e) {
         // An IOException from opening, syncing, closing or renaming is rethrown through
         // Results.throwOnFailure; other throws pass out unchanged.
         return Results.throwOnFailure(new CompletedExceptionally(e, false));
      }
   }
}
