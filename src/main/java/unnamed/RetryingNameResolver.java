/*
 * Wraps a resolver listener so that each result reaching it carries the retrier under a fixed
 * attribute key, and so that each refresh also queues work on the retrier's executor. setResources
 * copies the incoming attributes into a new map with the retrier holder inserted first, then
 * forwards a rebuilt ResolverResult to the delegate. refresh forwards the listener to the delegate
 * before scheduling the runnable.
 */
package unnamed;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Map;

/**
 * The type Retrying NameResolver.
 */
public final class RetryingNameResolver extends ResolverListenerBase {

   public final DelegatingNameResolver retrier;

   public final ResolverListenerBase delegate;

   /**
    * Instantiates a new Retrying NameResolver.
    *
    * @param retrier     the retrier
    * @param delegate the delegate
    */
   public RetryingNameResolver(final DelegatingNameResolver retrier, final ResolverListenerBase delegate) {

      this.retrier = retrier;

      this.delegate = delegate;
   }

   @Override
   public void refresh(final ResolverListener listener) {

      this.delegate.refresh(listener);

      // Runs after the delegate's refresh; the runnable receives this wrapper along with the code
      // 24.
      this.retrier.executor.execute(new DrawerRefreshRunnable(24, this));
   }

   @Override
   public void setResources(final ResolverResult resolvedAddresses) {

      final AttributeKey retryError = DelegatingNameResolver.resolutionResultListenerKey;

      final AttributeMap attributes = resolvedAddresses.attributes;

      // If the key is already present, the result has passed through such a wrapper before, so
      // wrapping a second time is refused.
      if (attributes.data.get(retryError) != null) {
         throw new IllegalStateException(
            "RetryingNameResolver can only be used once to wrap a NameResolver"
         );
      }

      Collections.emptyList();

      final AttributeMap emptyAttributes = AttributeMap.EMPTY;

      attributes.getClass();

      // Copy the attributes with the retry listener registered under its key
      final ComponentHolder holder = new ComponentHolder(this.retrier);

      // IdentityHashMap compares keys by reference, so only the very same key instance counts as a
      // duplicate.
      final IdentityHashMap map = new IdentityHashMap<>(1);

      map.put(retryError, holder);

      for (final Object object : attributes.data.entrySet()) {
         final Map.Entry entry = (Map.Entry) object;

         // Copies only keys not already present, so the retrier entry inserted first keeps its
         // holder.
         if (!map.containsKey(entry.getKey())) {
            map.put((AttributeKey) entry.getKey(), entry.getValue());
         }
      }

      // Addresses and service config pass through unchanged; only the attributes are replaced.
      final ResolverResult overrideAttrResult = new ResolverResult(
         resolvedAddresses.addresses,
         new AttributeMap(map),
         resolvedAddresses.serviceConfig
      );

      this.delegate.setResources(overrideAttrResult);
   }
}
