/*
 * Data holder whose public fields are bound to JSON keys by fastjson's @JSONField names. copy
 * builds a new instance field by field, but sets current to FLAG_SET instead of copying it.
 * toString concatenates every field, quoting only the string-valued ones.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;

public class ScriptInfo {
    /**
     * FLAG_UNSET (0) and FLAG_SET (1) give the defaults of status and current.
     */
    public static final int FLAG_UNSET = 0;
    public static final int FLAG_SET = 1;
    @JSONField(name = "id")
    public long id;
    @JSONField(name = "title")
    public String title;
    @JSONField(name = "coverImage")
    public String coverImage;
    @JSONField(name = "status")
    public int status = FLAG_UNSET;
    @JSONField(name = "total")
    public int total;
    @JSONField(name = "current")
    public int current = FLAG_SET;

    @JSONField(name = "type")
    public String type;
    @JSONField(name = "desc")
    public String desc;
    @JSONField(name = "scriptName")
    public String scriptName;
    /**
     * Java field author is bound to the JSON key scriptAuthor, not author.
     */
    @JSONField(name = "scriptAuthor")
    public String author;
    /**
     * Bound to the JSON key csjDPDrama; typed Object, so whatever fastjson parses for that key is
     * stored as is.
     */
    @JSONField(name = "csjDPDrama")
    public Object dpDrama;

    /**
     * A null argument throws NullPointerException at the first field read. dpDrama is assigned by
     * reference, so the copy and the source share that object.
     */
    public static ScriptInfo copy(ScriptInfo scriptInfo) {
        ScriptInfo newScriptInfo = new ScriptInfo();
        newScriptInfo.id = scriptInfo.id;
        newScriptInfo.title = scriptInfo.title;
        newScriptInfo.coverImage = scriptInfo.coverImage;
        newScriptInfo.status = scriptInfo.status;
        newScriptInfo.total = scriptInfo.total;
        // current is reset to FLAG_SET even if the source holds FLAG_UNSET or another number.
        newScriptInfo.current = FLAG_SET;

        newScriptInfo.type = scriptInfo.type;
        newScriptInfo.desc = scriptInfo.desc;
        newScriptInfo.scriptName = scriptInfo.scriptName;
        newScriptInfo.author = scriptInfo.author;
        newScriptInfo.dpDrama = scriptInfo.dpDrama;
        return newScriptInfo;
    }

    @Override
    public String toString() {
        // A closing quote follows only the string fields; numeric fields are appended bare, and
        // the final brace closes the text.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + id +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + title + '\'' +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + coverImage + '\'' +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + status +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + total +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + current +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + type + '\'' +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + desc + '\'' +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + scriptName + '\'' +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + author + '\''
                +
                '}';
    }
}
