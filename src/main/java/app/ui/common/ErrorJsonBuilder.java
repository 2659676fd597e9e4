/*
 * Builds a fixed one-error JSON body from a message and a type: the message is JSON-escaped code
 * point by code point with commons-lang ESCAPE_JSON, then both values are put into a template,
 * with blank ones written as empty strings.
 */
package app.ui.common;

import java.io.IOException;
import java.io.StringWriter;

import errors.ErrorResponseFactory;

public final class ErrorJsonBuilder extends ErrorResponseFactory {
    @Override
    public final String buildErrorJson(String message, String type) {
        org.apache.commons.lang3.text.translate.CharSequenceTranslator translator = org.apache.commons.lang3.StringEscapeUtils.ESCAPE_JSON;
        String escapedMessage;
        if (message == null) {
            escapedMessage = null;
        } else {
            try {
                // Capacity is twice the input length because escaping usually makes the text
                // longer.
                StringWriter writer = new StringWriter(message.length() * 2);
                int length = message.length();
                int index = 0;
                while (index < length) {
                    // number of code points the translator consumed at this position
                    int consumed = translator.translate(message, index, writer);
                    // Nothing was escaped at this position, so the character is copied as is; a
                    // high surrogate followed by its low surrogate is copied and skipped as a
                    // pair.
                    if (consumed == 0) {
                        char current = message.charAt(index);
                        writer.write(current);
                        int next = index + 1;
                        if (Character.isHighSurrogate(current) && next < length) {
                            char low = message.charAt(next);
                            if (Character.isLowSurrogate(low)) {
                                writer.write(low);
                                index += 2;
                                continue;
                            }
                        }
                        index = next;
                        continue;
                    }
                    // Advance past each consumed code point, which may span two chars; for a"b the
                    // quote at index 1 is written as \" and the index moves to 2.
                    for (int count = 0; count < consumed; count++) {
                        index += Character.charCount(Character.codePointAt(message, index));
                    }
                }
                escapedMessage = writer.toString();
            } catch (IOException e) {
                // StringWriter does not throw, but the translator API declares IOException, so it
                // is wrapped as unchecked.
                throw new RuntimeException(e);
            }
        }
        // Values for which StringUtils.isNotBlank is false become an empty string. type is inserted as given.
        return "{\"errors\":[{\"message\":\"MSG_TO_REPLACE\", \"type\":\"TYPE_TO_REPLACE\"}]}"
                .replace("MSG_TO_REPLACE", !org.apache.commons.lang3.StringUtils.isNotBlank(escapedMessage) ? "" : escapedMessage)
                .replace("TYPE_TO_REPLACE", !org.apache.commons.lang3.StringUtils.isNotBlank(type) ? "" : type);
    }
}
