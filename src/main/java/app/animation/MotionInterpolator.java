package app.animation;

import interpolation.VelocityInterpolator;

import engine.MotionCurve;
import engine.ProfileMotion;
import engine.SpringMotion;

/**
 * Interpolator that delegates to either a profile motion or a spring motion.
 */
public class MotionInterpolator extends VelocityInterpolator {
    public MotionCurve delegate;
    public ProfileMotion profile = new ProfileMotion();
    public SpringMotion spring;

    {
        // Starting on profile means calls made before any start method never meet a null delegate.
        delegate = profile;
    }



    public void startProfile(float currentPosition, float target, float velocity, float maxTime, float maxAcceleration, float maxVelocity) {
        delegate = profile;
        profile.configure(currentPosition, target, velocity, maxTime, maxAcceleration, maxVelocity);
    }

    public void startSpring(float currentPosition, float target, float currentVelocity, float mass, float stiffness, float damping, float stopThreshold, int boundaryMode) {
        // The spring is built on first use and reused afterwards.
        if (spring == null) {
            spring = new SpringMotion();
        }
        // Switching leaves the other motion's state as it was until it is configured again.
        delegate = spring;
        spring.configureSpring(currentPosition, target, currentVelocity, mass, stiffness, damping, stopThreshold, boundaryMode);
    }

    @Override
    public float getVelocity() {
        // All queries go to whichever motion was started last.
        return delegate.getVelocity();
    }

    public String describe(String id, float position) {
        return delegate.describe(id, position);
    }

    public float getPositionAt(float time) {
        return delegate.getPositionAt(time);
    }

    public boolean isFinished() {
        return delegate.isFinished();
    }

    @Override
    public float getInterpolation(float input) {
        return delegate.getInterpolation(input);
    }
}
