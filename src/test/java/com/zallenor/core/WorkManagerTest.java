/*
 * Drives WorkManager through fake providers and requests to check how a run behaves. BatchProvider
 * feeds fixed batches and then null, and records the thread of each call. CountRequest counts its
 * executions on a shared AtomicInteger and either returns its rc or throws. Capture is attached to
 * the request and error loggers before each test and detached after it, and collects the rendered
 * log lines so tests can search them. Each test builds a provider, starts a WorkManager, and
 * checks counters, caller threads, log lines or worker reports only after start() has returned.
 */
package com.zallenor.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.zallenor.core.request.DummyRequest;
import com.zallenor.core.request.ReleaseResourceRequest;
import com.zallenor.core.request.StopRequest;
import com.zallenor.resource.DBResource;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import org.apache.log4j.AppenderSkeleton;
import org.apache.log4j.spi.LoggingEvent;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The work framework's own rules: a provider returning null ends the run, start() blocks until the
 * work is done (also nested inside a worker), a failing request is logged and the run goes on, and
 * the special requests do what their names say.
 */
public class WorkManagerTest {

	/** Provider handing out the given batches in turn, then null; records who called it. */
	static class BatchProvider implements RequestProvider {
		/**
		 * Batches are polled from the head, so once all have been handed out every further get()
		 * returns null. add() copies the varargs into a new list.
		 */
		final LinkedList<List<Request>> batches = new LinkedList<List<Request>>();
		/**
		 * Copy-on-write so the list can be read safely after the run even if a worker thread had
		 * called get(); the first test checks that only the test thread did.
		 */
		final List<Thread> callers = new CopyOnWriteArrayList<Thread>();

		BatchProvider add(Request... requests) {
			batches.add(new ArrayList<Request>(Arrays.asList(requests)));
			return this;
		}

		@Override
		public List<Request> get() {
			// Recorded before polling, so the call that returns null is counted too: three batches
			// give four entries.
			callers.add(Thread.currentThread());
			return batches.poll();
		}
	}

	/** Request that counts its runs and returns rc, or throws when rc is negative. */
	static class CountRequest implements Request {
		final AtomicInteger counter;
		final int rc;
		final String key;

		CountRequest(AtomicInteger counter, int rc, String key) {
			this.counter = counter;
			this.rc = rc;
			this.key = key;
		}

		@Override
		public int execute() throws Exception {
			// Counted before the rc check, so a request that throws still counts as run.
			counter.incrementAndGet();
			if (rc < 0) {
				throw new IllegalStateException("failed " + key);
			}
			return rc;
		}

		@Override
		public String getProgramKey() {
			return "pk-" + key;
		}

		@Override
		public String getKey() {
			return key;
		}

		@Override
		public String getMessage() {
			return "message of " + key;
		}
	}

	/** Collects what the request and error loggers write. */
	static class Capture extends AppenderSkeleton {
		final List<String> lines = new CopyOnWriteArrayList<String>();

		@Override
		protected void append(LoggingEvent event) {
			// Joins the logger name, the rendered message and the throwable's toString, so
			// contains() can match either a key from the message or the exception text such as
			// "failed broken".
			lines.add(event.getLoggerName() + " " + event.getRenderedMessage()
					+ (event.getThrowableInformation() == null ? "" : " " + event.getThrowableInformation().getThrowable()));
		}

		/**
		 * Plain substring match over all captured lines; the lines need not come from one logger.
		 */
		boolean contains(String part) {
			for (String line : lines) {
				if (line.contains(part)) {
					return true;
				}
			}
			return false;
		}

		@Override
		public void close() {
		}

		@Override
		public boolean requiresLayout() {
			return false;
		}
	}

	private final Capture capture = new Capture();

	@Before
	public void setUp() {
		// Added per test and removed in tearDown because the loggers are static and would
		// otherwise keep feeding this capture in later tests.
		LoggerManager.request.addAppender(capture);
		LoggerManager.error.addAppender(capture);
	}

	@After
	public void tearDown() {
		LoggerManager.request.removeAppender(capture);
		LoggerManager.error.removeAppender(capture);
	}

	/**
	 * Builds n requests with rc 0 named prefix0 to prefix(n-1), all sharing one counter; for
	 * example ("a", 5) gives a0 to a4.
	 */
	private static Request[] counting(AtomicInteger counter, String prefix, int n) {
		Request[] requests = new Request[n];
		for (int i = 0; i < n; i++) {
			requests[i] = new CountRequest(counter, 0, prefix + i);
		}
		return requests;
	}

	@Test
	public void nullFromTheProviderEndsTheRunAfterAllRequests() throws Exception {
		AtomicInteger counter = new AtomicInteger();
		BatchProvider provider = new BatchProvider().add(counting(counter, "a", 5)).add(counting(counter, "b", 7))
				.add(counting(counter, "c", 1));
		new WorkManager(provider, 3).start();
		// 5 + 7 + 1 = 13 executions across the three batches.
		assertEquals(13, counter.get());
		// three batches and the null that ended the run; the provider is not asked again
		assertEquals(4, provider.callers.size());
		// always from the thread that started the manager
		assertEquals(Collections.singleton(Thread.currentThread()), new HashSet<Thread>(provider.callers));
	}

	@Test
	public void aFailingRequestIsLoggedAndTheRunGoesOn() throws Exception {
		AtomicInteger counter = new AtomicInteger();
		BatchProvider provider = new BatchProvider().add(new CountRequest(counter, 0, "first"),
				new CountRequest(counter, -1, "broken"), new CountRequest(counter, 999, "refused"))
				.add(new CountRequest(counter, 0, "last"));
		new WorkManager(provider, 1).start();
		// All four ran: the throwing "broken" stopped neither "refused" in the same batch nor
		// "last" in the next batch.
		assertEquals(4, counter.get());
		// The log holds the program key in brackets and the exception's message.
		assertTrue(capture.lines.toString(), capture.contains("[pk-broken]") && capture.contains("failed broken"));
		// A nonzero rc is not treated as a failure; it appears in the result line as rc=999.
		assertTrue(capture.lines.toString(), capture.contains("rc=999 key=refused"));
		assertTrue(capture.lines.toString(), capture.contains("rc=0 key=last"));
	}

	@Test
	public void aNestedWorkManagerFinishesBeforeItsCallerGoesOn() throws Exception {
		final List<Integer> seen = new CopyOnWriteArrayList<Integer>();
		Request[] outer = new Request[3];
		for (int i = 0; i < outer.length; i++) {
			// Each outer request runs a whole nested WorkManager inside its own execute().
			outer[i] = new CountRequest(new AtomicInteger(), 0, "outer" + i) {
				@Override
				public int execute() throws Exception {
					final AtomicInteger inner = new AtomicInteger();
					Request[] slow = new Request[10];
					for (int j = 0; j < slow.length; j++) {
						slow[j] = new CountRequest(inner, 0, "inner" + j) {
							@Override
							public int execute() throws Exception {
								// The sleep keeps the inner requests busy, so if start() returned
								// before they finished, the count read next would be below 10.
								Thread.sleep(5);
								return super.execute();
							}
						};
					}
					new WorkManager(new BatchProvider().add(slow), 3).start();
					seen.add(inner.get());
					return 0;
				}
			};
		}
		// Two outer workers, each able to run a nested three-worker manager at the same time.
		new WorkManager(new BatchProvider().add(outer), 2).start();
		assertEquals(Arrays.asList(10, 10, 10), seen);
	}

	@Test
	public void releaseResourceRequestClosesTheWorkersConnection() throws Exception {
		// In-memory H2 database kept open between connections (DB_CLOSE_DELAY=-1), so DBResource
		// can hand out connections to it.
		DBResource.init("org.h2.Driver", "jdbc:h2:mem:core_release;DB_CLOSE_DELAY=-1", "sa", "");
		final List<Connection> used = new CopyOnWriteArrayList<Connection>();
		// Records the connection that DBResource.get() gives the thread executing the request.
		class UseConnection extends CountRequest {
			UseConnection(String key) {
				super(new AtomicInteger(), 0, key);
			}

			@Override
			public int execute() throws Exception {
				used.add(DBResource.get());
				return 0;
			}
		}
		// One worker, so all five requests run on the same thread in this order.
		BatchProvider provider = new BatchProvider().add(new UseConnection("a"), new UseConnection("b"),
				new ReleaseResourceRequest(), new DummyRequest(), new UseConnection("c"));
		new WorkManager(provider, 1).start();
		assertEquals(3, used.size());
		// "a" and "b" got the same connection: within a worker it is reused until released.
		assertSame(used.get(0), used.get(1));
		assertTrue(used.get(0).isClosed());
		// "c" ran after the release request and got a new connection.
		assertNotSame(used.get(0), used.get(2));
		// the worker closes its own connection when it stops
		assertTrue(used.get(2).isClosed());
		// the dummy and release requests leave no result line
		assertFalse(capture.contains("key= "));
	}

	@Test
	public void aStopRequestFromTheProviderEndsTheRun() throws Exception {
		AtomicInteger counter = new AtomicInteger();
		BatchProvider provider = new BatchProvider().add(new CountRequest(counter, 0, "before"), new StopRequest(),
				new CountRequest(counter, 0, "after")).add(counting(counter, "never", 3));
		new WorkManager(provider, 2).start();
		// Only "before" ran; neither "after" in the same batch nor the next batch was executed.
		assertEquals(1, counter.get());
		// The provider was asked once, so the stop ended the run without a further get().
		assertEquals(1, provider.callers.size());
	}

	@Test
	public void theWorkerReportSeesBusyWorkersAndFinallyIdleOnes() throws Exception {
		final List<String> busy = new CopyOnWriteArrayList<String>();
		final List<List<Boolean>> reports = new CopyOnWriteArrayList<List<Boolean>>();
		// One request sleeping 1500 ms with two workers, giving the report callback time to fire
		// while it runs.
		WorkManager manager = new WorkManager(new BatchProvider().add(new CountRequest(new AtomicInteger(), 0, "slow") {
			@Override
			public int execute() throws Exception {
				Thread.sleep(1500);
				return 0;
			}
		}), 2);
		manager.setWorkerReport(new IWorkerReport() {
			@Override
			public void report(List<Worker> workers) {
				List<Boolean> running = new ArrayList<Boolean>();
				for (Worker worker : workers) {
					running.add(worker.isRunning());
					if (worker.isRunning()) {
						// Each entry holds id, key and whether working time is positive for a
						// running worker.
						busy.add(worker.getId() + ":" + worker.getKey() + ":" + (worker.getWorkingTime() > 0));
					}
				}
				reports.add(running);
			}
		});
		manager.start();
		assertTrue(reports.size() >= 2);
		// All busy entries are equal: one worker ran the request under the same id and key in
		// every report.
		assertEquals(1, new HashSet<String>(busy).size());
		assertTrue(busy.get(0), busy.get(0).endsWith(":slow:true"));
		// The last report shows both workers idle.
		assertEquals(Arrays.asList(false, false), reports.get(reports.size() - 1));
	}

	@Test
	public void withoutAWorkerCountTheSettingsGiveIt() throws Exception {
		// Temporary settings file with a worker count of 3; Config.init loads it before the
		// one-argument constructor reads it.
		java.io.File xml = java.io.File.createTempFile("workers", ".xml");
		xml.deleteOnExit();
		java.nio.file.Files.write(xml.toPath(), "<config><worker>3</worker></config>".getBytes("UTF-8"));
		Config.init(xml.getPath());
		try {
			final Set<Integer> sizes = new HashSet<Integer>();
			WorkManager manager = new WorkManager(new BatchProvider().add(counting(new AtomicInteger(), "w", 4)));
			manager.setWorkerReport(new IWorkerReport() {
				@Override
				public void report(List<Worker> workers) {
					sizes.add(workers.size());
				}
			});
			manager.start();
			// Every report listed exactly three workers.
			assertEquals(Collections.singleton(3), sizes);
		} finally {
			// Resets Config to an empty file so the worker count set here does not stay loaded
			// after this test.
			java.nio.file.Files.write(xml.toPath(), "<config/>".getBytes("UTF-8"));
			Config.init(xml.getPath());
		}
	}
}
