/*
 * Declares an empty final class with no fields or methods.
 */
package znak.clock;

public final class ClockConstants {
}
