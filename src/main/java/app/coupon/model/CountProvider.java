/*
 * Interface for objects that supply a single integer count on request.
 */
package app.coupon.model;

public interface CountProvider
{
	int getCount();
}
