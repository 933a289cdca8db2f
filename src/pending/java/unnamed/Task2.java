/*
 * Task subtype adding an execute method that takes no arguments and returns nothing.
 */
package unnamed;

public interface Task2 extends Task {
    void execute();
}
