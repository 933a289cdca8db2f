package unnamed;

/**
 * Makes the message info of a message class.
 */
public interface InfoFactory {
}
