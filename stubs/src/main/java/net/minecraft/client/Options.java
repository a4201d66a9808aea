// Stand-in for the game: the client options the mod touches.
package net.minecraft.client;

public class Options {
    public boolean hideGui;
    public final KeyMapping keyUse = new KeyMapping();
    private CameraType cameraType = CameraType.FIRST_PERSON;

    public CameraType getCameraType() {
        return cameraType;
    }

    public void setCameraType(CameraType cameraType) {
        this.cameraType = cameraType;
    }
}
