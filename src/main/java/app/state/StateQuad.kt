/*
 * Mutable holder of four Long values with value equality over all four; toString formats each
 * value through h0_2.b with argument 10.
 */
package app.state

import `is`.h0_2

public class StateQuad {
    override public fun equals(other: Any?): Boolean = when {
        this === other -> true
        other !is StateQuad -> false
        first != other.first -> false
        second != other.second -> false
        third != other.third -> false
        else -> fourth == other.fourth
    }

    /**
     * Uses the standard 31-multiplier hash over all four fields; since they are mutable, an
     * instance must not change while it is a key in a hash-based set or map.
     */
    override public fun hashCode(): Int {
        var result = first.hashCode()
        result = 31 * result + second.hashCode()
        result = 31 * result + third.hashCode()
        result = 31 * result + fourth.hashCode()
        return result
    }

    override public fun toString(): String = "T1haState256(a=${h0_2.b(10, first)}" + ", b=${h0_2.b(10, second)}" +
            ", c=${h0_2.b(10, third)}" + ", d=${h0_2.b(10, fourth)})"

    public var first: Long = 0L

    public var second: Long = 0L

    public var third: Long = 0L

    public var fourth: Long = 0L
}
