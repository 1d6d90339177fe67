/*
 * Checks ClientManager.start by overriding its steps in RecordingManager so that each one appends
 * its name to the shared steps list, which is then compared with the expected sequence. Every test
 * gets a fresh temporary folder with a config giving worker 2, the start-log folder and Tool.value
 * 42. tearDown points the global Config at an empty file, so settings do not carry over into other
 * tests.
 */
package com.zallenor.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * ClientManager.start: initial, start log, lock, init, selfTest, run, finish; a failing step ends
 * the run and the lock is released; SingleThreadClientManager runs its request in the calling
 * thread.
 */
public class ClientManagerTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private File logdir;
	private String configfile;
	/**
	 * Filled by the manager overrides and by the provider, and read by every assertion in the
	 * test.
	 */
	private final List<String> steps = new ArrayList<String>();

	@Before
	public void setUp() throws IOException {
		logdir = new File(tmp.getRoot(), "log");
		File xml = tmp.newFile("tool.xml");
		Files.write(xml.toPath(), ("<config><worker>2</worker><startlogpath>" + logdir.getPath()
				+ "</startlogpath><Tool><value>42</value></Tool></config>").getBytes("UTF-8"));
		configfile = xml.getPath();
	}

	@After
	public void tearDown() throws Exception {
		File empty = tmp.newFile("empty.xml");
		Files.write(empty.toPath(), "<config/>".getBytes("UTF-8"));
		// Config is process-wide state loaded by start, so it is reinitialised with an empty
		// config after each test.
		Config.init(empty.getPath());
	}

	/** Provider that records the run step and has no work. */
	private RequestProvider recordingProvider() {
		return new RequestProvider() {
			@Override
			public List<Request> get() {
				// The run step shows up as a call to get. Returning null leaves no work, and start
				// still has to reach finish.
				steps.add("run");
				return null;
			}
		};
	}

	class RecordingManager extends ClientManager {
		/**
		 * When set, init throws this exception after it has recorded its steps.
		 */
		Exception failInit;

		RecordingManager() {
			super(new WorkManager(recordingProvider()));
			setConfigfile(configfile);
		}

		@Override
		public void initial() throws Exception {
			// The real step runs first, so the name is recorded only when that step returns
			// without throwing.
			super.initial();
			steps.add("initial");
		}

		@Override
		public void writeStartLog() throws IOException {
			super.writeStartLog();
			steps.add("startlog");
		}

		@Override
		public void trylock() throws IOException {
			super.trylock();
			steps.add("lock");
		}

		@Override
		public void init() throws Exception {
			steps.add("init");
			// the settings are loaded by now
			steps.add("value=" + Config.getConfig().getConf().getInt("Tool.value"));
			if (failInit != null) {
				throw failInit;
			}
		}

		@Override
		public void selfTest() throws Exception {
			steps.add("selfTest");
		}

		@Override
		public void finish() throws Exception {
			steps.add("finish");
		}
	}

	@Test
	public void startRunsTheStepsInOrderAndReleasesTheLock() throws Exception {
		RecordingManager manager = new RecordingManager();
		manager.start();
		assertEquals(Arrays.asList("initial", "startlog", "lock", "init", "value=42", "selfTest", "run", "finish"), steps);
		List<String> startlog = Files.readAllLines(new File(logdir, "start.log").toPath());
		assertEquals(1, startlog.size());
		// The start log holds one line, a timestamp of the form yyyy/MM/dd HH:mm:ss.
		assertTrue(startlog.get(0), startlog.get(0).matches("\\d{4}/\\d\\d/\\d\\d \\d\\d:\\d\\d:\\d\\d"));
		// the lock is free again
		assertTrue(manager.file_lock(RecordingManager.class.getName()));
		manager.file_unlock(RecordingManager.class.getName());
	}

	@Test
	public void withoutStartLogTheStepIsLeftOut() throws Exception {
		RecordingManager manager = new RecordingManager();
		// Turning the start log off removes "startlog" from the steps and leaves no start.log
		// file.
		manager.setWriteStartLog(false);
		manager.start();
		assertEquals(Arrays.asList("initial", "lock", "init", "value=42", "selfTest", "run", "finish"), steps);
		assertFalse(new File(logdir, "start.log").exists());
	}

	@Test
	public void aFailingInitEndsTheRunAndTheLockIsReleased() throws Exception {
		RecordingManager manager = new RecordingManager();
		manager.failInit = new Exception("no database");
		// start returns normally even though init throws. The steps stop after value=42, and the
		// lock is free again afterwards.
		manager.start();
		assertEquals(Arrays.asList("initial", "startlog", "lock", "init", "value=42"), steps);
		assertTrue(manager.file_lock(RecordingManager.class.getName()));
		manager.file_unlock(RecordingManager.class.getName());
	}

	@Test
	public void aSecondInstanceDoesNotRunWhileTheLockIsHeld() throws Exception {
		RecordingManager first = new RecordingManager();
		// initial runs before file_lock, in the same order start uses.
		first.initial();
		assertTrue(first.file_lock(RecordingManager.class.getName()));
		try {
			steps.clear();
			new RecordingManager().start();
			// A second manager under the same key records only initial and startlog, then stops at
			// the lock without running init.
			assertEquals(Arrays.asList("initial", "startlog"), steps);
			// A second file_lock by the holder itself also fails while the lock is held.
			assertFalse(first.file_lock(RecordingManager.class.getName()));
		} finally {
			// The lock is released in finally, so a failed assertion does not leave it held.
			first.file_unlock(RecordingManager.class.getName());
		}
		// unlocking a lock never taken does nothing
		first.file_unlock("never taken");
	}

	@Test
	public void aSingleThreadManagerRunsItsRequestInTheCallingThread() throws Exception {
		final List<Thread> threads = new ArrayList<Thread>();
		// Here init sets the single request that start will execute. The overrides record no
		// initial, startlog or lock steps, so those are absent from the expected list.
		SingleThreadClientManager manager = new SingleThreadClientManager(null) {
			@Override
			public void init() throws Exception {
				steps.add("init");
				setRequest(new Request() {
					@Override
					public int execute() throws Exception {
						steps.add("execute");
						threads.add(Thread.currentThread());
						return 0;
					}

					@Override
					public String getProgramKey() {
						return "single";
					}

					@Override
					public String getKey() {
						return "single";
					}

					@Override
					public String getMessage() {
						return "done";
					}
				});
			}

			@Override
			public void selfTest() throws Exception {
				steps.add("selfTest");
			}

			@Override
			public void finish() throws Exception {
				steps.add("finish");
			}
		};
		manager.setConfigfile(configfile);
		manager.start();
		assertEquals(Arrays.asList("init", "selfTest", "execute", "finish"), steps);
		// The request must run on the thread that called start.
		assertSame(Thread.currentThread(), threads.get(0));
	}
}
