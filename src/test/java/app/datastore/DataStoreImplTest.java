/*
 * Drives DataStoreImpl through small coroutine helpers. read collects the store's data flow under
 * runBlocking, update launches updateData into a CompletableDeferred, and await later joins that
 * deferred and rethrows its failure. The tests check several things: values round-trip through the
 * file, a failed read is kept and then retried, and updates apply in order while a failing
 * transform fails only its own call. They also check that ending the scope fails queued and later
 * updates, and what the BackupLambda kinds used with the store answer.
 */
package app.datastore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import async.TaskScope;

import channels.BufferedChannel;

import continuations.Continuation;
import continuations.EmptyContext;

import coroutines.CompletedExceptionally;

import coroutines.AbstractCoroutine;
import coroutines.CompletableDeferred;
import coroutines.Coroutines;
import coroutines.Dispatchers;
import coroutines.JobSupport;

import functions.Function2;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CancellationException;
import java.util.function.Consumer;

import lambdas.SuspendBlock;

import migrations.SharedPreferencesKeys;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import preferences.MutablePreferences;
import preferences.PreferencesKey;

import suspendimpl.SuspendLambda;

public class DataStoreImplTest {
   @Rule
   public TemporaryFolder folder = new TemporaryFolder();

   /** A transform that edits the mutable copy it is given. */
   static final class Edit extends SuspendLambda implements Function2 {
      final Consumer<Map<Object, Object>> edit;

      Edit(Consumer<Map<Object, Object>> edit) {
         super(2, null);
         this.edit = edit;
      }

      @Override
      public Object invoke(Object preferences, Object continuation) {
         // The transform changes the backing map of the MutablePreferences it is given and returns
         // that same object, which await later yields as the update's result.
         edit.accept(((MutablePreferences) preferences).preferencesMap);
         return preferences;
      }

      @Override
      public Object invokeSuspend(Object result) {
         return result;
      }
   }

   /** A block that runs an update of the store. */
   static final class Update extends SuspendLambda implements Function2 {
      final DataStoreImpl store;
      final Function2 transform;

      Update(DataStoreImpl store, Function2 transform) {
         super(2, null);
         this.store = store;
         this.transform = transform;
      }

      @Override
      public Object invoke(Object scope, Object continuation) {
         // Passes the block's continuation straight to updateData, so the block's result is
         // whatever updateData returns.
         return store.updateData(transform, (Continuation) continuation);
      }

      @Override
      public Object invokeSuspend(Object result) {
         return result;
      }
   }

   static Edit put(String key, Object value) {
      // The key holds only its name. Lookups elsewhere use a fresh PreferencesKey of the same
      // name, so keys must compare by name.
      return new Edit(map -> map.put(new PreferencesKey(key), value));
   }

   static DataStoreImpl store(File file, JobSupport job) {
      // Each store gets its own job plus the IO dispatcher, so cancelling or completing that job
      // ends only that store's scope.
      return new DataStoreImpl(file, new TaskScope(job.plus(Dispatchers.IO)));
   }

   static Map read(DataStoreImpl store) throws Exception {
      List<Object> got = new ArrayList<>();
      // The collector adds each value it receives to got, and only the first is read.
      Coroutines.runBlocking(null, (scope, c) -> store.data.invoke(new Collector(1, (util.Consumer) got::add), (Continuation) c));
      return ((MutablePreferences) got.get(0)).asMap();
   }

   static CompletableDeferred update(DataStoreImpl store, Function2 transform) {
      CompletableDeferred done = Coroutines.completableDeferred();
      // Starts the update without waiting for it. done later holds the update's result or its
      // failure, so several updates can be queued before any is awaited.
      new CompletingLambda(done, (scope, c) -> store.updateData(transform, (Continuation) c), null)
            .invoke(null, new AbstractCoroutine(EmptyContext.INSTANCE));
      return done;
   }

   static Object await(CompletableDeferred deferred) throws Exception {
      // runBlocking over SuspendBlock kind 11 waits on the deferred, and the failure tests rely on
      // it rethrowing the deferred's own exception.
      return Coroutines.runBlocking(null, new SuspendBlock(deferred, null, 11));
   }

   @Test
   public void readLoadsTheFileOnceAndRetriesAFailedRead() throws Exception {
      File file = new File(folder.getRoot(), "settings");
      DataStoreImpl writer = store(file, new JobSupport());
      // A store over a missing file reads as empty.
      assertTrue(read(writer).isEmpty());
      // One value for each type the file must keep: boolean, int, long, float, double, string and
      // string set.
      Object[] values = {true, 7, 8L, 1.5f, 2.5d, "text", Set.of("a", "b")};
      for (int i = 0; i < values.length; i++) {
         await(update(writer, put("k" + i, values[i])));
      }

      // A second store over the same file proves the values were written out, not only held in
      // memory.
      DataStoreImpl reader = store(file, new JobSupport());
      Map stored = read(reader);
      for (int i = 0; i < values.length; i++) {
         assertEquals(values[i], stored.get(new PreferencesKey("k" + i)));
      }
      // After the file is deleted the reader still returns the same map, so it loaded the file
      // once and serves the cached data.
      assertTrue(file.delete());
      assertEquals(stored, read(reader));

      // Three bytes that do not parse make the read fail with an IOException. The store keeps that
      // very exception in its FailureState.
      Files.write(file.toPath(), new byte[] {1, 2, 3});
      DataStoreImpl broken = store(file, new JobSupport());
      try {
         read(broken);
         fail();
      } catch (java.io.IOException expected) {
         assertSame(expected, ((FailureState) broken.stateHolder.currentState()).cause);
      }
      // Once the bad file is gone, the same store reads again instead of staying failed, and the
      // missing file gives empty data.
      assertTrue(file.delete());
      assertTrue(read(broken).isEmpty());
   }

   @Test
   public void updatesRunInOrderAndAFailingTransformFailsOnlyItself() throws Exception {
      File file = new File(folder.getRoot(), "settings");
      DataStoreImpl store = store(file, new JobSupport());
      PreferencesKey count = new PreferencesKey("count");
      List<CompletableDeferred> updates = new ArrayList<>();
      // Twenty increments are queued before any is awaited. The i-th must answer count i + 1, so
      // updates run one at a time in the order sent.
      for (int i = 0; i < 20; i++) {
         updates.add(update(store, new Edit(map -> map.merge(count, 1, (a, b) -> (Integer) a + (Integer) b))));
      }
      IllegalStateException failure = new IllegalStateException();
      // Queued after the increments, so its exception reaches only its own deferred.
      CompletableDeferred failing = update(store, new Edit(map -> {
         throw failure;
      }));
      for (int i = 0; i < 20; i++) {
         assertEquals(i + 1, ((MutablePreferences) await(updates.get(i))).asMap().get(count));
      }
      try {
         await(failing);
         fail();
      } catch (IllegalStateException e) {
         assertSame(failure, e);
      }
      // The update after the failure still runs and sees count 20, so the failed transform changed
      // nothing.
      MutablePreferences last = (MutablePreferences) await(update(store, put("name", "x")));
      assertEquals(20, last.asMap().get(count));
      assertEquals(22, ((DataState) store.stateHolder.currentState()).version);
      // A fresh store over the file reads exactly the last data.
      assertEquals(last.asMap(), read(store(file, new JobSupport())));
      // The .tmp file beside the data file must not remain after the writes.
      assertFalse(new File(file.getPath() + ".tmp").exists());
   }

   @Test
   public void cancellingTheScopeFailsTheQueuedUpdates() throws Exception {
      // Runs once with an explicit cancellation cause and once with the job completing normally,
      // where the expected cause is null.
      for (CancellationException cause : new CancellationException[] {new CancellationException("gone"), null}) {
         JobSupport job = new JobSupport();
         DataStoreImpl store = store(new File(folder.newFolder(), "settings"), job);
         CompletableDeferred gate = Coroutines.completableDeferred();
         // The first update blocks on gate and stays in progress while the next ones queue behind
         // it.
         CompletableDeferred running = update(store, new SuspendBlock(gate, null, 11));
         // Waits until the actor has taken the blocking update off its channel, so the two updates
         // sent next are the ones left queued.
         while (!((BufferedChannel) store.actor.second).isEmpty()) {
            Thread.sleep(5);
         }
         List<CompletableDeferred> queued = List.of(update(store, put("a", 1)), update(store, put("b", 2)));
         if (cause != null) {
            job.cancel(cause);
         } else {
            // Completing the job normally also ends the scope. The failure state then holds a null
            // cause.
            job.makeCompleting(base.Unit.INSTANCE);
         }
         assertSame(cause, ((FailureState) store.stateHolder.currentState()).cause);
         for (CompletableDeferred update : queued) {
            try {
               await(update);
               fail();
            } catch (CancellationException e) {
               // Without a cause the queued updates get a CancellationException whose message
               // starts with this text. With a cause they get that same object.
               assertTrue(cause == null ? e.getMessage().startsWith("DataStore scope was cancelled") : e == cause);
            }
         }
         try {
            // An update sent after the scope has ended fails as well.
            await(update(store, put("c", 3)));
            fail();
         } catch (CancellationException expected) {
         }
         // Opening the gate lets the update already in progress finish, and it completes with the
         // empty data it started from.
         gate.makeCompleting(base.Unit.INSTANCE);
         assertTrue(((MutablePreferences) await(running)).asMap().isEmpty());
      }
   }

   @Test
   public void backupLambdaEditsChecksAndRunsBlocks() throws Exception {
      DataStoreImpl store = store(new File(folder.getRoot(), "settings"), new JobSupport());
      for (String key : new String[] {"a", "b", "c"}) {
         await(update(store, put(key, 1)));
      }
      // Kind 1 with a key list removes those names. x was never stored, so only a goes and b and c
      // remain.
      Map left = ((MutablePreferences) await(update(store, new BackupLambda(List.of("a", "x"), null, 1)))).asMap();
      assertEquals(Set.of(new PreferencesKey("b"), new PreferencesKey("c")), left.keySet());
      DataState state = (DataState) store.stateHolder.currentState();
      try {
         // Applied directly to the stored value, outside an update, kind 1 throws
         // IllegalStateException.
         new BackupLambda((Object) null, null, 1).invoke(state.value, null);
         fail();
      } catch (IllegalStateException expected) {
      }

      // With b and c stored, {b, z} gives true and {b} gives false, so the answer turns on z, the
      // name the store lacks. ALL_KEYS gives true and an empty set gives false.
      assertEquals(true, new BackupLambda(Set.of("b", "z"), null, 2).invoke(state.value, null));
      assertEquals(false, new BackupLambda(Set.of("b"), null, 2).invoke(state.value, null));
      assertEquals(true, new BackupLambda(SharedPreferencesKeys.ALL_KEYS, null, 2).invoke(state.value, null));
      assertEquals(false, new BackupLambda(new LinkedHashSet(), null, 2).invoke(state.value, null));

      // Kind 0 compares its own state with the one passed in. The same DataState gives true, a
      // StoreState one version behind gives false, and a FailureState passed in gives false.
      assertEquals(true, new BackupLambda(state, null, 0).invoke(state, null));
      assertEquals(false, new BackupLambda(new StoreState(state.version - 1), null, 0).invoke(state, null));
      assertEquals(false, new BackupLambda(state, null, 0).invoke(new FailureState(0, null), null));

      TaskScope io = new TaskScope(Dispatchers.IO);
      // Two-argument BackupLambda runs the block in the given scope. Here the block is an update
      // whose kind-1 transform with null clears every key, so it answers the emptied data.
      Object cleared = new BackupLambda(new Update(store, new BackupLambda((Object) null, null, 1)), null).invoke(io, null);
      assertTrue(((MutablePreferences) cleared).asMap().isEmpty());
      IllegalStateException failure = new IllegalStateException();
      CompletableDeferred failed = Coroutines.completableDeferred();
      failed.makeCompleting(new CompletedExceptionally(failure, false));
      // One block fails through a throwing transform and the other by awaiting a deferred already
      // completed exceptionally. Both must surface the same exception object.
      Function2[] failing = {new Update(store, new Edit(map -> {
         throw failure;
      })), new SuspendBlock(failed, null, 11)};
      for (Function2 block : failing) {
         try {
            new BackupLambda(block, null).invoke(new TaskScope(EmptyContext.INSTANCE), null);
            fail();
         } catch (IllegalStateException e) {
            assertSame(failure, e);
         }
      }
   }
}
