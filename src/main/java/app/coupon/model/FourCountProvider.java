/*
 * CountProvider implementation whose count is fixed at four on every call.
 */
package app.coupon.model;

public final class FourCountProvider implements CountProvider
{
	@Override
	public final int getCount()
	{
		return 4;
	}
}
