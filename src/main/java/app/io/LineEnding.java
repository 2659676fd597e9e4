package app.io;

/**
 * Line ending kinds.
 */
public enum LineEnding {

    /**
     * Declaration order fixes each constant's ordinal; reordering changes ordinal().
     */
    CR,
    CRLF,
    LF;
}
