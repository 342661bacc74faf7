/*
 * A two-step state machine on label: the first pass starts the work and may return
 * COROUTINE_SUSPENDED, and the pass after resumption takes the outcome from its argument. The
 * outcome reaches result through success, or through error for any throw.
 */
package app.datastore;

import base.Unit;

import com.valneren.coretime.MainActivity;

import common.ChannelResult;

import continuations.Continuation;

import coroutines.CompletedExceptionally;
import coroutines.Dispatcher;
import coroutines.Dispatchers;

import functions.Function2;

import helpers.Results;

import intrinsics.CoroutineSingletons;

import suspendimpl.SuspendLambda;

/**
 * The presence handler's coroutines, chosen by kind. Kind 10 scans for Wi-Fi networks and
 * answers the results. Kind 11 saves the latest backup (BackupLambda kind 8) on the IO dispatcher
 * and answers its display path back on the launching dispatcher. A failure answers an error.
 */
public final class BackgroundWorkerCoroutine extends SuspendLambda implements Function2 {
   public final ChannelResult result;
   public final MainActivity activity;
   public final String path;
   public final int kind;
   /**
    * 0 before the work starts, 1 after; a pass with 1 skips the work and treats its argument as
    * the outcome.
    */
   public int label;

   public BackgroundWorkerCoroutine(ChannelResult result, MainActivity activity, Continuation continuation, int kind) {
      // Passes a null path; only the backup branch reads it.
      this(result, activity, null, continuation, kind);
   }

   public BackgroundWorkerCoroutine(ChannelResult result, MainActivity activity, String path, Continuation continuation, int kind) {
      super(2, continuation);
      this.result = result;
      this.activity = activity;
      this.path = path;
      this.kind = kind;
   }

   @Override
   public final Object invoke(Object scope, Object continuation) {
      // create makes a fresh copy, so each invoke starts at label 0 with its own state.
      return ((BackgroundWorkerCoroutine) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Continuation create(Object scope, Continuation continuation) {
      return new BackgroundWorkerCoroutine(result, activity, path, continuation, kind);
   }

   @Override
   public final Object invokeSuspend(Object value) {
      try {
         if (label == 0) {
            Results.throwOnFailure(value);
            label = 1;
            if (kind == 10) {
               value = MainActivity.scanWifi(activity, this);
            } else {
               BackupLambda backup = new BackupLambda(activity, path, null, 8);
               Dispatchers.IO.executor.execute(() -> {
                  Object saved;
                  try {
                     // The backup runs with this coroutine as its continuation; its value, or a
                     // wrapped throw, resumes this coroutine, whose next pass rethrows a failure
                     // at the success step and so answers backup_failed.
                     saved = backup.invoke(null, this);
                  } catch (Throwable e) {
                     saved = new CompletedExceptionally(e, false);
                  }
                  Dispatcher.resume(this, saved);
               });
               value = CoroutineSingletons.COROUTINE_SUSPENDED;
            }
            if (value == CoroutineSingletons.COROUTINE_SUSPENDED) {
               return value;
            }
         }
         result.success(Results.throwOnFailure(value));
      } catch (Throwable e) {
         // The message can be null when the throw carried none.
         result.error(kind == 10 ? "scan_failed" : "backup_failed", e.getMessage(), null);
      }
      return Unit.INSTANCE;
   }
}
