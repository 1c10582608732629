/*
 * Defines a fluid type whose client look is fixed when it is built. The constructor stores three
 * textures, a tint and a fog colour, and initializeClient hands the client an extension object
 * that reads them back. Nothing here changes after construction, so each fluid that should look
 * different needs its own instance with its own values.
 */
package com.Pelvavo.MineBerkCraft.Fluid;

import java.util.function.Consumer;

import net.minecraft.client.Camera;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.client.extensions.common.IClientFluidTypeExtensions;
import net.minecraftforge.fluids.FluidType;

import org.joml.Vector3f;

/**
 * A fluid type drawn with its own still, flowing and overlay textures, a tint and a fog colour.
 */
public class BaseFluidType extends FluidType {
    private final ResourceLocation stillTexture;
    private final ResourceLocation flowingTexture;
    private final ResourceLocation overlayTexture;
    private final int tintColor;
    private final Vector3f fogColor;

    /**
     * Properties go straight to FluidType; the five look values are kept only for the client
     * extension below.
     */
    public BaseFluidType(ResourceLocation stillTexture, ResourceLocation flowingTexture, ResourceLocation overlayTexture,
                         int tintColor, Vector3f fogColor, Properties properties) {
        super(properties);
        this.stillTexture = stillTexture;
        this.flowingTexture = flowingTexture;
        this.overlayTexture = overlayTexture;
        this.tintColor = tintColor;
        this.fogColor = fogColor;
    }

    @Override
    public void initializeClient(Consumer<IClientFluidTypeExtensions> consumer) {
        // The anonymous extension reads the enclosing final fields, so it always reports the
        // values given to the constructor.
        consumer.accept(new IClientFluidTypeExtensions() {
            @Override
            public ResourceLocation getStillTexture() {
                return stillTexture;
            }

            @Override
            public ResourceLocation getFlowingTexture() {
                return flowingTexture;
            }

            @Override
            public ResourceLocation getOverlayTexture() {
                return overlayTexture;
            }

            @Override
            public int getTintColor() {
                return tintColor;
            }

            @Override
            public Vector3f modifyFogColor(Camera camera, float partialTick, ClientLevel level, int renderDistance, float darkenWorldAmount, Vector3f fluidFogColor) {
                // The fog colour ignores the camera, level, render distance and incoming
                // fluidFogColor; the same stored vector is returned on every call.
                return fogColor;
            }
        });
    }
}
