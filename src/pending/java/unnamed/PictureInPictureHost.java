/*
 * Lets listeners register and unregister for picture-in-picture mode changes.
 */
package unnamed;

public interface PictureInPictureHost
{
    void addOnPictureInPictureModeChangedListener(final ModeChangeListener p0);
    
    void removeOnPictureInPictureModeChangedListener(final ModeChangeListener p0);
}
