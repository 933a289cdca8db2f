/*
 * Supplies a value drawn from another provider on each get, chosen by kind. Kind 0 takes a
 * ClientWrapper from the provider, checks its client with ObjectsUtil.checkProvided and returns
 * that client; any other kind wraps the provider's DeferredValue in a new ClientWrapper, so each
 * call yields a fresh wrapper.
 */
package unnamed;

public final class ProviderFactory3 implements ValueProvider {     
	public final int kind;

	public final TypeCheckerContext context;
    
    public final ValueProvider provider;
    
    public ProviderFactory3(TypeCheckerContext context, ValueProvider provider, int kind) {
        this.kind = kind;
        this.context = context;
        this.provider = provider;
    }

    @Override
    final public Object get() {	
        switch (kind) {       
         	case 0: {
            	ClientWrapper wrapper = (ClientWrapper) provider.get();
				ClientApi client = wrapper.client;
				ObjectsUtil.checkProvided(client);
				return client;
            }
        	default: {
            	DeferredValue value = (DeferredValue) provider.get();
				return new ClientWrapper(value);
            }
    	}
    }
}
