package unnamed;

/** Type of the injected network service (NetworkServiceImpl). */
public interface Coordinator {
}
