/*
 * Models a bid request as a tree of public fields that fastjson maps to and from JSON, with each
 * JSON key set by its @JSONField name rather than the Java field name. The top-level request holds
 * an id, a device, extension flags, a currency list, impressions and an app, and each nested
 * static class describes one of those objects. There is no logic: callers fill the fields and
 * serialize them, or parse JSON into them.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class BidRequest {

    @JSONField(name = "id")
    public String id;

    @JSONField(name = "device")
    public Device device;

    @JSONField(name = "ext")
    public Ext ext;

    @JSONField(name = "cur")
    public @Nullable
    List<String> cur;

    @JSONField(name = "imp")
    public List<Imp> imp;

    @JSONField(name = "app")
    public App app;

    /**
     * Describes the device: identifier strings, screen size in w and h, network details, and the
     * nested geo and ext objects.
     */
    public static class Device {
        @JSONField(name = "ifa")
        public String ifa;
        @JSONField(name = "didmd5")
        public String didMd5;
        @JSONField(name = "osv")
        public @Nullable
        String osv;
        @JSONField(name = "devicetype")
        public @Nullable
        String deviceType;
        @JSONField(name = "language")
        public @Nullable
        String language;
        @JSONField(name = "make")
        public @Nullable
        String make;
        @JSONField(name = "ext")
        public DeviceExt ext;
        /**
         * os starts with whatever StringDecoder.decode returns for these arrays, so a new Device
         * carries that default unless a caller or the parser overwrites it.
         */
        @JSONField(name = "os")
        public @Nullable
        String os = StringDecoder.decode(new byte[]{},
                new byte[]{});
        @JSONField(name = "geo")
        public @Nullable
        Geo geo;
        @JSONField(name = "ua")
        public String ua;
        /**
         * connectionType, w and h are primitive ints, so an unset value is 0 rather than null.
         */
        @JSONField(name = "connectiontype")
        public int connectionType;
        @JSONField(name = "ip")
        public String ip;
        @JSONField(name = "w")
        public int w;

        @JSONField(name = "h")
        public int h;

        @JSONField(name = "model")
        public @Nullable
        String model;

        @JSONField(name = "ipv6")
        public String ipv6;

        public static class Geo {
            @JSONField(name = "lat")
            public String lat;
            /**
             * The Java field is named lon because long is a reserved word; the annotation keeps
             * the JSON key as long.
             */
            @JSONField(name = "long")
            public String lon;
            @JSONField(name = "country")
            public String country;
        }

        public static class DeviceExt {
            @JSONField(name = "oaid")
            public String oaid;
            @JSONField(name = "time_zone")
            public @Nullable
            String timeZone;
            @JSONField(name = "android_id")
            public String androidId;
        }
    }


    /**
     * Boolean wrappers rather than boolean let each of these flags be null, meaning unset, which
     * is distinct from false.
     */
    public static class Ext {
        @JSONField(name = "wx_installed")
        public @Nullable
        Boolean wxInstalled;
        @JSONField(name = "support_h265")
        public @Nullable
        Boolean supportH265;
        @JSONField(name = "buyer_id")
        public String buyerId;

        @JSONField(name = "support_splash_zoomout")
        public @Nullable
        Boolean supportSplashZoomout;

        @JSONField(name = "opensdk_ver")
        public @Nullable
        String openSdkVer;
    }

    public static class Imp {
        @JSONField(name = "id")
        public String id;
        @JSONField(name = "tagid")
        public String tagId;
        @JSONField(name = "bidfloorcur")
        public String bidFloorCur;

        @JSONField(name = "video")
        public @Nullable
        Video video;

        /**
         * minDuration and maxDuration are Integer so they can be null when not given, while w and
         * h are ints that default to 0.
         */
        public static class Video {
            @JSONField(name = "minduration")
            public @Nullable
            Integer minDuration;

            @JSONField(name = "maxduration")
            public @Nullable
            Integer maxDuration;
            @JSONField(name = "w")
            public int w;
            @JSONField(name = "h")
            public int h;
        }
    }

    public static class App {
        @JSONField(name = "name")
        public @Nullable
        String name;
        @JSONField(name = "bundle")
        public String bundle;
        @JSONField(name = "id")
        public String id;
    }
}
