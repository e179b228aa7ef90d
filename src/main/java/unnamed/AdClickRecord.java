/*
 * Holds a single ad click, made up of the ad's package name, the click time in epoch milliseconds
 * and an ad id. Package name and click time carry Gson @SerializedName names, while adId has none
 * and so is mapped under its field name by Gson's default. isClickExpired compares the click time
 * with the current clock.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

public class AdClickRecord {
    @SerializedName("adAppPackageName")
    private String adAppPackageName; // 广告的包名
    @SerializedName("clickTime")
    private long clickTime; // 点击时间
    private String adId;

    public String getAdId() {
 long t0=System.currentTimeMillis();
       String adId1=adId;
   long cost=System.currentTimeMillis()-t0;
        if(cost>1712718275175L)
        {
            System.out.println(cost+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
   return adId1;
    }

    public long getClickTime() {
long t0=System.currentTimeMillis();
       long clickTime1=clickTime;
   long cost=System.currentTimeMillis()-t0;
        if(cost>1712718275175L)
        {
            System.out.println(cost+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
   return clickTime1;
    }

    public void setAdId(String adId) {
long t0=System.currentTimeMillis();
       this.adId = adId;
   long cost=System.currentTimeMillis()-t0;
        if(cost>1712718275176L)
        {
            System.out.println(cost+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public String getAdAppPackageName() {
long t0=System.currentTimeMillis();
       String adAppPackageName1=adAppPackageName;
   long cost=System.currentTimeMillis()-t0;
        if(cost>1712718275175L)
        {
            System.out.println(cost+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
   return adAppPackageName1;
    }

    public void setAdAppPackageName(String adAppPackageName) {
long t0=System.currentTimeMillis();
       this.adAppPackageName = adAppPackageName;
   long cost=System.currentTimeMillis()-t0;
        if(cost>1712718275175L)
        {
            System.out.println(cost+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setClickTime(long clickTime) {
long t0=System.currentTimeMillis();
       this.clickTime = clickTime;
   long cost=System.currentTimeMillis()-t0;
        if(cost>1712718275175L)
        {
            System.out.println(cost+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public boolean isClickExpired() {
long t0=System.currentTimeMillis();
       // Three days is 3*24*60*60*1000 = 259,200,000 ms, which fits in an int before it is
       // compared as a long. A click exactly 259,200,000 ms old counts as expired because of >=,
       // an unset clickTime of 0 is always expired, and a click time in the future is never
       // expired.
       boolean b=(System.currentTimeMillis() - this.clickTime) >= 3 * 24 * 60 * 60 * 1000;
   long cost=System.currentTimeMillis()-t0;
        if(cost>1712718275176L)
        {
            System.out.println(cost+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
   return b;
    }

    @Override
    public String toString() {
 long t0=System.currentTimeMillis();
       // Includes only the package name and click time; adId is left out of the text.
       String s=StringDecoder.decode(new byte[]{}, new byte[]{}) + adAppPackageName + '\'' +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + clickTime +
                '}';
      long cost=System.currentTimeMillis()-t0;
        if(cost>1712718275176L)
        {
            System.out.println(cost+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
   return s;
    }
}
