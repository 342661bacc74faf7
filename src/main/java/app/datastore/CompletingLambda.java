/*
 * invoke copies the lambda with the scope as receiver and runs it; block runs once, and its value,
 * or a CompletedExceptionally wrapping its throw, goes to done.makeCompleting.
 */
package app.datastore;

import base.Unit;

import continuations.Continuation;

import coroutines.CompletableDeferred;
import coroutines.CompletedExceptionally;

import functions.Function2;

import intrinsics.CoroutineSingletons;

import suspendimpl.SuspendLambda;

/**
 * Runs block with this lambda's receiver and completes done with what it gives or throws.
 */
public final class CompletingLambda extends SuspendLambda implements Function2 {
   public final CompletableDeferred done;
   public final Function2 block;
   public Object receiver;
   public int label;

   public CompletingLambda(CompletableDeferred var1, Function2 var2, Continuation var3) {
      super(2, var3);
      this.done = var1;
      this.block = var2;
   }

   @Override
   public final Object invoke(Object var1, Object var2) {
      return create(var1, (Continuation) var2).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final CompletingLambda create(Object var1, Continuation var2) {
      CompletingLambda lambda = new CompletingLambda(this.done, this.block, var2);
      // receiver is set only here, so block sees the scope passed to invoke.
      lambda.receiver = var1;
      return lambda;
   }

   @Override
   public final Object invokeSuspend(Object var1) {
      if (this.label == 0) {
         this.label = 1;
         try {
            var1 = this.block.invoke(this.receiver, this);
         } catch (Throwable e) {
            // Wrapping the throw keeps it from leaving invokeSuspend, so done completes
            // exceptionally.
            var1 = new CompletedExceptionally(e, false);
         }
         // When block suspends, done waits until this lambda resumes at label 1 with the value.
         if (var1 == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return var1;
         }
      }
      this.done.makeCompleting(var1);
      return Unit.INSTANCE;
   }
}
