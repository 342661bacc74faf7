package app.datastore;

import continuations.Continuation;

import coroutines.CompletedExceptionally;
import coroutines.Dispatcher;
import coroutines.Dispatchers;

import intrinsics.CoroutineSingletons;

import java.io.File;
import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.util.LinkedHashMap;
import java.util.Map;

import preferences.MutablePreferences;

/**
 * Reads the store's file: the preferences StoreWriter wrote, or empty ones when there is no file.
 */
public final class StoreReader {
   // Reads on the IO pool; the caller resumes on its own dispatcher with the preferences, or with
   // the failure of the read.
   public final Object readData(File var1, Continuation var2) {
      ReadContinuation continuation;
      if (var2 instanceof ReadContinuation && (((ReadContinuation) var2).label & Integer.MIN_VALUE) != 0) {
         continuation = (ReadContinuation) var2;
         continuation.label -= Integer.MIN_VALUE;
      } else {
         continuation = new ReadContinuation(this, var2);
      }
      if (continuation.label == 0) {
         continuation.label = 1;
         ReadContinuation resumed = continuation;
         Dispatchers.IO.executor.execute(() -> Dispatcher.resume(resumed, read(var1)));
         return CoroutineSingletons.COROUTINE_SUSPENDED;
      }
      return continuation.value;
   }

   // The preferences in the file, or a CompletedExceptionally with what failed.
   public static Object read(File var0) {
      if (!var0.exists()) {
         return new MutablePreferences(new LinkedHashMap(), true);
      }
      try (ObjectInputStream input = new ObjectInputStream(new FileInputStream(var0))) {
         return new MutablePreferences((Map) input.readObject(), true);
      } catch (Throwable e) {
         return new CompletedExceptionally(e, false);
      }
   }
}
