/*
 * A plain data holder for a tube record. fastjson maps it to and from JSON using the name in each
 * @JSONField, so a Java field name and its JSON key can differ, as with isFinished and
 * kSTubeDetailParam. copy gives a field-by-field duplicate, and toString gives a readable dump of
 * every field.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;

public class TubeInfo {
    @JSONField(name = "authorId")
    public String authorId;

    @JSONField(name = "authorName")
    public String authorName;

    @JSONField(name = "coverUrl")
    public String coverUrl;

    @JSONField(name = "freeEpisodeCount")
    public int freeEpisodeCount;

    /**
     * The JSON key isFinished fills the field finished, so changing the annotation's name changes
     * which key sets this flag.
     */
    @JSONField(name = "isFinished")
    public boolean finished;

    @JSONField(name = "kSTubeDetailParam")
    public Object tubeDetailParam;

    @JSONField(name = "tubeId")
    public long tubeId;

    @JSONField(name = "tubeName")
    public String tubeName;

    @JSONField(name = "totalEpisodeCount")
    public int totalEpisodeCount;

    @JSONField(name = "unlockEpisodeCount")
    public int unlockEpisodeCount;

    @JSONField(name = "playCount")
    public long playCount;
    /**
     * Copies ten of the eleven fields; tubeDetailParam is not copied and stays null in the result.
     * String fields are shared by reference, and passing null for in throws NullPointerException.
     */
    public static TubeInfo copy(TubeInfo in) {
        TubeInfo out = new TubeInfo();
        out.authorId = in.authorId;
        out.authorName = in.authorName;
        out.tubeId = in.tubeId;
        out.tubeName = in.tubeName;
        out.totalEpisodeCount = in.totalEpisodeCount;
        out.playCount = in.playCount;
        out.coverUrl = in.coverUrl;
        out.finished = in.finished;
        out.freeEpisodeCount = in.freeEpisodeCount;
        out.unlockEpisodeCount = in.unlockEpisodeCount;
        return out;
    }
    @Override
    public String toString() {
        // Joins constant labels with each field in turn, wraps the string fields in single quotes
        // and ends the text with a closing brace. Any null field appears as the text null.
        return ConstantsDecoder.decode(new byte[0], new byte[0]) + this.authorId + "'" + ConstantsDecoder.decode(new byte[0], new byte[0]) + this.authorName + "'" + ConstantsDecoder.decode(new byte[0], new byte[0]) + this.tubeId + ConstantsDecoder.decode(new byte[0], new byte[0]) + this.tubeName + "'" + ConstantsDecoder.decode(new byte[0], new byte[0]) + this.totalEpisodeCount + ConstantsDecoder.decode(new byte[0], new byte[0]) + this.playCount + ConstantsDecoder.decode(new byte[0], new byte[0]) + this.coverUrl + "'" + ConstantsDecoder.decode(new byte[0], new byte[0]) + this.finished + ConstantsDecoder.decode(new byte[0], new byte[0]) + this.freeEpisodeCount + ConstantsDecoder.decode(new byte[0], new byte[0]) + this.unlockEpisodeCount + ConstantsDecoder.decode(new byte[0], new byte[0]) + this.tubeDetailParam + '}';
    }
}
