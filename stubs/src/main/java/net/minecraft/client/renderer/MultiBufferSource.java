// Stand-in for the game: hands out a buffer per render type; the stand-in's buffers record what is drawn.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.ArrayList;
import java.util.List;

import org.joml.Vector3f;

public interface MultiBufferSource {
    VertexConsumer getBuffer(RenderType renderType);

    /** Keeps every buffer asked for, in order, with the vertices drawn into it. */
    class BufferSource implements MultiBufferSource {
        private final List<Buffer> buffers = new ArrayList<>();

        @Override
        public Buffer getBuffer(RenderType renderType) {
            // Each call makes a new buffer, even for a render type asked for before; the game
            // gives back the same one.
            Buffer buffer = new Buffer(renderType);
            buffers.add(buffer);
            return buffer;
        }

        public List<Buffer> buffers() {
            return buffers;
        }
    }

    /** One draw: its render type and the vertex positions as moved by the pose. */
    final class Buffer implements VertexConsumer {
        private final RenderType renderType;
        private final List<Vector3f> vertices = new ArrayList<>();

        Buffer(RenderType renderType) {
            this.renderType = renderType;
        }

        public List<Vector3f> vertices() {
            return vertices;
        }

        @Override
        public String toString() {
            return renderType + " " + vertices.size();
        }

        @Override
        public VertexConsumer addVertex(float x, float y, float z) {
            vertices.add(new Vector3f(x, y, z));
            return this;
        }

        @Override
        public VertexConsumer setColor(int color) {
            return this;
        }

        @Override
        public VertexConsumer setUv(float u, float v) {
            return this;
        }

        @Override
        public VertexConsumer setOverlay(int overlay) {
            return this;
        }

        @Override
        public VertexConsumer setLight(int light) {
            return this;
        }

        @Override
        public VertexConsumer setNormal(float x, float y, float z) {
            return this;
        }
    }
}
