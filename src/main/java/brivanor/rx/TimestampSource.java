/*
 * Interface for a source of four long time values: start, end, elapsed and remaining.
 */
package brivanor.rx;

public interface TimestampSource {
    long getElapsedTime();

    long getEndTime();

    long getRemainingTime();

    long getStartTime();
}
