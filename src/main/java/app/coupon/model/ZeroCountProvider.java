/*
 * CountProvider implementation that reports a count of zero on every call.
 */
package app.coupon.model;

public final class ZeroCountProvider implements CountProvider
{
	@Override
	public final int getCount()
	{
		return 0;
	}
}
