package app.datastore;

import base.Unit;

import com.google.firebase.messaging.MessageChannel;

import continuations.Continuation;

import coroutines.CompletableDeferred;
import coroutines.CompletedExceptionally;
import coroutines.CoroutineScope;
import coroutines.Coroutines;

import functions.Function2;

import helpers.Results;

import intrinsics.CoroutineSingletons;

import java.io.File;
import java.util.LinkedHashMap;

import lambdas.SuspendBlock;

import preferences.MutablePreferences;

import suspendimpl.ContinuationImpl;

/**
 * A preferences store on one file. Reads go through the cache in stateHolder; updates queue
 * through the actor and run one at a time on the store's scope, which must hold a job.
 */
public final class DataStoreImpl {
   public final File file;
   public final StoreReader reader = new StoreReader();
   public final StoreCollector stateHolder;
   public final MessageChannel actor;
   // The store's data as a flow: invoke(collector, continuation) hands the collector the current
   // preferences, read into the cache first when none are there.
   public final SuspendBlock data = new SuspendBlock(this, null, 0);

   public DataStoreImpl(File var1, CoroutineScope var2) {
      this.file = var1;
      this.stateHolder = new StoreCollector(new StoreWriter(var1));
      this.actor = new MessageChannel(var2, new ErrorHandler(this), this);
   }

   // Queues the transform and gives the new data once it is written.
   public final Object updateData(Function2 var1, Continuation var2) {
      CompletableDeferred ack = Coroutines.completableDeferred();
      this.actor.offer(new UpdateScope(var1, ack, this.stateHolder.currentState(), var2.getContext()));
      return ack.await(var2);
   }

   // Runs one queued update: reads the file first when nothing is cached, gives the transform a
   // mutable copy, then writes and publishes what it gives, or the copy when that is no
   // preferences. The outcome goes to the update's deferred; a failure fails that update only.
   public static Object handleUpdate(DataStoreImpl var0, UpdateScope var1, Continuation var2) {
      ActionContinuation continuation;
      if (var2 instanceof ActionContinuation && (((ActionContinuation) var2).label & Integer.MIN_VALUE) != 0) {
         continuation = (ActionContinuation) var2;
         continuation.label -= Integer.MIN_VALUE;
      } else {
         continuation = new ActionContinuation(var0, (ContinuationImpl) var2);
      }
      Object result = continuation.value;
      try {
         switch (continuation.label) {
            case 0:
               continuation.L$0 = var1;
               continuation.L$1 = var0;
               continuation.L$2 = var1.lock;
               if (!(var0.stateHolder.currentState() instanceof ActiveState)) {
                  continuation.label = 1;
                  result = readAndCache(var0, false, continuation);
                  if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                     return result;
                  }
               }
            case 1:
               Results.throwOnFailure(result);
               UpdateScope update = (UpdateScope) continuation.L$0;
               DataState current = (DataState) continuation.L$1.stateHolder.currentState();
               MutablePreferences copy = new MutablePreferences(
                     new LinkedHashMap(((MutablePreferences) current.value).preferencesMap), false);
               continuation.L$0 = copy;
               continuation.label = 2;
               result = ((Function2) update.transform).invoke(copy, continuation);
               if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                  return result;
               }
            case 2:
               Results.throwOnFailure(result);
               continuation.label = 3;
               Object data = result instanceof MutablePreferences ? result : continuation.L$0;
               result = continuation.L$1.stateHolder.updateState(data, continuation);
               if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                  return result;
               }
            default:
               continuation.L$2.makeCompleting(Results.throwOnFailure(result));
         }
      } catch (Throwable e) {
         continuation.L$2.makeCompleting(new CompletedExceptionally(e, false));
      }
      return Unit.INSTANCE;
   }

   // Reads the file into the cache and gives the data. A collector (true) reads on the IO pool;
   // the actor reads on its own thread.
   public static Object readAndCache(DataStoreImpl var0, boolean var1, Continuation var2) {
      return var1 ? readLocked(var0, var2) : initLocked(var0, var2);
   }

   // A collector's read: waits for the mutex, reads through StoreReader and caches what it gives.
   public static Object readLocked(DataStoreImpl var0, Continuation var1) {
      StoreContinuation continuation;
      if (var1 instanceof StoreContinuation && (((StoreContinuation) var1).label & Integer.MIN_VALUE) != 0) {
         continuation = (StoreContinuation) var1;
         continuation.label -= Integer.MIN_VALUE;
      } else {
         continuation = new StoreContinuation(var0, (ContinuationImpl) var1);
      }
      Object result = continuation.value;
      switch (continuation.label) {
         case 0:
            continuation.L$0 = var0;
            continuation.L$1 = var0.stateHolder.mutex;
            continuation.label = 1;
            if (continuation.L$1.acquire(continuation) == CoroutineSingletons.COROUTINE_SUSPENDED) {
               return CoroutineSingletons.COROUTINE_SUSPENDED;
            }
         case 1:
            continuation.label = 2;
            result = continuation.L$0.reader.readData(continuation.L$0.file, continuation);
            if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
               return result;
            }
         default:
            try {
               return continuation.L$0.stateHolder.cache(result);
            } finally {
               continuation.L$1.release();
            }
      }
   }

   // An update's first read: under the mutex, unless a collector has cached the data meanwhile,
   // reads the file on this thread and caches what it gives.
   public static Object initLocked(DataStoreImpl var0, Continuation var1) {
      UpdateContinuation continuation;
      if (var1 instanceof UpdateContinuation && (((UpdateContinuation) var1).label & Integer.MIN_VALUE) != 0) {
         continuation = (UpdateContinuation) var1;
         continuation.label -= Integer.MIN_VALUE;
      } else {
         continuation = new UpdateContinuation(var0, (ContinuationImpl) var1);
      }
      if (continuation.label == 0) {
         continuation.L$0 = var0;
         continuation.L$1 = var0.stateHolder.mutex;
         continuation.label = 1;
         if (continuation.L$1.acquire(continuation) == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return CoroutineSingletons.COROUTINE_SUSPENDED;
         }
      }
      try {
         StoreCollector holder = continuation.L$0.stateHolder;
         StoreState state = holder.currentState();
         return state instanceof DataState ? ((DataState) state).value : holder.cache(StoreReader.read(continuation.L$0.file));
      } finally {
         continuation.L$1.release();
      }
   }
}
