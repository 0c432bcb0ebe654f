// Stand-in for Minecraft's EntityRenderer: names an entity's texture, which the host loads from the resources.
package net.minecraft.client.renderer.entity;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;

import javax.imageio.ImageIO;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

public abstract class EntityRenderer<T extends Entity> {
    protected float shadowRadius;

    protected EntityRenderer(EntityRendererProvider.Context context) {}

    public abstract ResourceLocation getTextureLocation(T entity);

    /** Host: the entity's texture read from assets/<namespace>/<path> on the classpath. */
    public BufferedImage loadTexture(T entity) { return loadTexture(getTextureLocation(entity)); }

    /** Host: a texture from the classpath; a missing or unreadable one fails with its location. */
    public static BufferedImage loadTexture(ResourceLocation location) {
        String path = "assets/" + location.getNamespace() + "/" + location.getPath();
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        try (InputStream in = (loader != null ? loader : EntityRenderer.class.getClassLoader()).getResourceAsStream(path)) {
            if (in == null) throw new IllegalStateException("Missing texture " + location + " (" + path + ")");
            BufferedImage image = ImageIO.read(in);
            if (image == null) throw new IllegalStateException("Not an image: " + location + " (" + path + ")");
            return image;
        } catch (IOException e) {
            throw new UncheckedIOException("Cannot read texture " + location, e);
        }
    }
}
