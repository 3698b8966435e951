// Stand-in for AzureLib's AzBone: a model bone's name and rotation (radians).
package mod.azure.azurelib.model;

public record AzBone(String name, float rotX, float rotY, float rotZ) {
    public String getName() {
        return name;
    }

    public float getRotX() {
        return rotX;
    }
}
