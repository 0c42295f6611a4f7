package ak.im.modules.redpacket;

/**
 * A theme (cover image) for red packets; url.x0 is its preview image.
 */
public class RedPackageThemeData {
    private String id;
    private Url url;

    public String getId() {
        return id;
    }

    public Url getUrl() {
        return url;
    }

    public static class Url {
        private String x0;

        public String getX0() {
            return x0;
        }
    }
}
