/*
 * Returns the text that follows a start marker, up to an end marker found after it or else to the
 * end of the string, and returns null when the start marker is absent.
 */
package unnamed;

/**
 * 提取方法类
 */
public class TextExtractor {
    /**
     * 截取标记之间的内容
     */
    public static String extractBetween(String text) {

        int startIndex = text.indexOf(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (startIndex != -1) {
            int endIndex = text.indexOf(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (endIndex != -1) {

                // Content begins six characters past the index where the start marker was found.
                int startPos = startIndex + 6;
                if (startPos < endIndex) {
                    return text.substring(startPos, endIndex);
                } else {
                    // 否则改用最后一个结束标记
                    int lastEndIndex = text.lastIndexOf(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (lastEndIndex != -1 && startPos < lastEndIndex) {
                        {
                            return text.substring(startPos, lastEndIndex);
                        }
                    }
                }
            }

            // With no usable end marker, everything from startPos on is returned; this throws if
            // startPos exceeds the text length.
            return text.substring(startIndex + 6);
        }

        return null;
    }
}
