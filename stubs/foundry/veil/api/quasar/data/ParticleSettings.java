// Stand-in for Quasar's particle settings (foundry.veil.api.quasar.data.ParticleSettings): an emitter's particle parameters.
package foundry.veil.api.quasar.data;

import org.joml.Vector3fc;

public record ParticleSettings(float particleSpeed, float baseParticleSize, float particleSizeVariation,
                               int particleLifetime, float particleLifetimeVariation, Vector3fc initialDirection,
                               boolean randomInitialDirection, boolean randomInitialRotation, boolean randomSpeed,
                               boolean randomSize, boolean randomLifetime) {
}
