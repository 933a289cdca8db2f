/*
 * Each constant's number, not its ordinal, is what goes on the wire: IMAGE_UNSUPPORTED_FORMAT is
 * 3, though its ordinal is 1.
 */
package unnamed;

/**
 * Why a message could not be drawn, as a campaign analytics record carries it (its wire number).
 */
public enum ProtoPart {
    UNSPECIFIED_RENDER_ERROR(0),
    IMAGE_UNSUPPORTED_FORMAT(3);

    public final int number;

    ProtoPart(int number) {
        this.number = number;
    }
}
