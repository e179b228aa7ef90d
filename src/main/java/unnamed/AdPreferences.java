/*
 * Stores and reads one JSON string in ConfigStore through a lazily created singleton, always under
 * a single key that is decoded once when the class loads.
 */
package unnamed;

public class AdPreferences {
    private static final String encodedKey =StringDecoder.decode(new byte[] { }, new byte[] { });
    private static volatile AdPreferences instance;
    private AdPreferences(){
    }
    public static AdPreferences getInstance() {
        if (instance == null) {
            synchronized(AdPreferences.class) {
                if (instance == null) {
                    instance = new AdPreferences(); // 只有第一次执行此代码的时候才会实例化
                }
            }
        }
        return instance;
    }
    public void putValue(String json){
        ConfigStore.getInstance().putValue(encodedKey,json);
    }

    public String getValue(){
        // Falls back to an empty string when nothing has been stored under the key.
        return  ConfigStore.getInstance().getValue(encodedKey,"");
    }
}
