package unnamed;

/**
 * Turns one float into text; precision and units are left to implementations.
 */
public interface FloatFormatter {

  /**
   * Formats the given value as text.
   *
   * @param input to format
   * @return the formatted text
   */
  String format(float input);

}
