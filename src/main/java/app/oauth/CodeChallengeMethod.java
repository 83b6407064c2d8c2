/*
 * Lists the two PKCE code challenge methods, each holding its protocol string, "plain" or "S256".
 */
package app.oauth;

import androidx.annotation.NonNull;

public enum CodeChallengeMethod
{
	PLAIN("plain"), S256("S256");

	@NonNull
	private final String value;

	CodeChallengeMethod(@NonNull String value)
	{
		this.value = value;
	}

	@NonNull
	public String getValue()
	{
		return value;
	}
}
