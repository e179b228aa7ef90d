/*
 * Holds one decoded config key string, computed when the interface first initializes.
 */
package unnamed;

public interface StringConstants3
{
	public interface ConfigKeys
	{
		public static String VALUE = StringDecoder.decode(new byte[] { }, new byte[] { });
	}
	
}
