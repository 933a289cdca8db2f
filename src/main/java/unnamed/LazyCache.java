/*
 * Multi-purpose holder whose untyped provider and cache fields take different types depending on
 * the method group used. Each method casts them to its own types, so one instance must stay with
 * one group. getCache builds a disk cache lazily, and resolve picks a transport or returns a
 * fallback. setState records a session state and drains queued runnables, while initialize and
 * addPending forward pending transport sets to a delegate or buffer them until one exists.
 */
package unnamed;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

public final class LazyCache {
	public static final Object EMPTY_SENTINEL = new Object();
	public Object provider;
	public volatile Object cache;

	public LazyCache(Object provider) {
		this.provider = provider;
	}

	public LazyCache() {
	}

	public DiskCache getCache() {
		// The cache is checked without the lock and again inside it, so only the first caller that
		// finds it null builds it; the volatile field publishes the result to other threads.
		if ((DiskCache) this.cache == null) {
			synchronized (this) {
				if ((DiskCache) this.cache == null) {
					CacheConfig config = (CacheConfig) ((CacheConfigHolder) this.provider).config;
					File cacheDir = config.context.getCacheDir();
					if (cacheDir != null) {
						String subdirectory = config.subdirectory;
						if (subdirectory != null) {
							// When a subdirectory is configured, the cache lives under the app
							// cache directory in that subdirectory.
							cacheDir = new File(cacheDir, subdirectory);
						}
					}

					// The directory is usable if mkdirs creates it or it already exists as a
					// directory; otherwise the cache stays null at this point.
					this.cache = cacheDir != null && (cacheDir.mkdirs() || cacheDir.exists() && cacheDir.isDirectory())
							? new DiskCache(cacheDir) : null;
				}

				// When no directory was usable, a DozeHelper built with 6 is stored instead.
				if ((DiskCache) this.cache == null) {
					this.cache = new DozeHelper(6);
				}
			}
		}

		return (DiskCache) this.cache;
	}

	public ReadyCallbackHost resolve(PickArgs args) {
		Mapper mapper = ((ClientConfigHolder) this.provider).picker;
		// Once the shutdown flag is set, every call gets the fallback.
		if (((ClientConfigHolder) this.provider).shutdown.get()) {
			return ((ClientConfigHolder) this.provider).fallback;
		} else if (mapper == null) {
			((ClientConfigHolder) this.provider).executor.execute(new DispatchTask(4, this));
			return ((ClientConfigHolder) this.provider).fallback;
		} else {
			PickOutcome outcome = mapper.map(args);
			CallOptions options = args.options;
			// The ready flag counts only when it is exactly TRUE; null counts as false.
			ReadyCallbackHost transport = Utils.selectTransport(outcome, Boolean.TRUE.equals(options.readyFlag));
			return transport != null ? transport : ((ClientConfigHolder) this.provider).fallback;
		}
	}

	public void setState(SessionState newState) {
		AppPrefs.checkNotNull(newState, "newState");
		// A repeated state is ignored, and so is any change after SHUTDOWN, which makes SHUTDOWN
		// final.
		if ((SessionState) this.cache != newState && (SessionState) this.cache != SessionState.SHUTDOWN) {
			this.cache = newState;
			if (((ArrayList) this.provider).isEmpty()) {
				return;
			}

			// The queue is swapped for a fresh list before running, so runnables that enqueue more
			// work add to the new list rather than to the one being iterated.
			ArrayList pending = (ArrayList) this.provider;
			this.provider = new ArrayList();
			Iterator iterator = pending.iterator();
			// Each queued entry is run once, in the order it was queued.
			while (iterator.hasNext()) {
				((Runnable) iterator.next()).run();
			}
		}
	}

	public void initialize(CacheKey channprov, Supplier2 transportFactoryProvider) {
		// EMPTY_SENTINEL in cache stops both initialization and forwarding.
		if (this.cache == EMPTY_SENTINEL) {
			return;
		}
		LazyCache resolved = ((DeferredValue) transportFactoryProvider.get()).subscribe(channprov);
		// The delegate is published before the buffer is flushed, so later addPending calls that
		// see it go straight to it.
		this.cache = resolved;
		synchronized (this) {
			if (!((HashSet) this.provider).isEmpty()) {
				resolved.addPending((HashSet) this.provider);
				this.provider = new HashSet();
			}
		}
	}

	/**
	 * Forwards the set down the chain of delegates when one is set, and otherwise adds it to the
	 * local buffer under the lock.
	 */
	public void addPending(HashSet transports) {
		Object current = this.cache;
		if (current == EMPTY_SENTINEL) {
			return;
		}
		if (current != null) {
			((LazyCache) current).addPending(transports);
			return;
		}
		synchronized (this) {
			((HashSet) this.provider).addAll(transports);
		}
	}
}
