/*
 * Mutable holder pairing an integer index with a title, filled either through setters or the
 * two-argument constructor; toString joins both values with decoded prefix strings.
 */
package unnamed;

public class AdInfo3 {
    private int index;
    private String title;

    public AdInfo3() {
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getTitle() {
        return title;
    }




    public int getIndex() {
        return index;
    }




    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + index +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + title + "'}";
    }



    public AdInfo3(int index, String title) {
        this.index = index;
        this.title = title;
    }
}
