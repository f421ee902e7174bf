/*
 * Wraps two stop engines behind one interpolator: a start call configures one engine and makes it
 * the delegate, and every later query (interpolation, velocity, stopped state, debug text) goes to
 * whichever engine was started last. Before any start call, queries reach the unconfigured profile
 * engine.
 */
package app.animation;

import androidx.constraintlayout.core.motion.utils.StopEngine;
import androidx.constraintlayout.core.motion.utils.StopLogicEngine;
import androidx.constraintlayout.core.motion.utils.SpringStopEngine;

/**
 * Interpolator that delegates to either a profile motion or a spring motion.
 */
public class MotionInterpolator extends androidx.constraintlayout.motion.widget.MotionInterpolator {
    /**
     * Reassigned by each start call; all query methods forward here.
     */
    public StopEngine delegate;
    public StopLogicEngine profile = new StopLogicEngine();
    /**
     * Stays null until the first startSpring, after which that instance is reused.
     */
    public SpringStopEngine spring;

    {
        delegate = profile;
    }



    public void startProfile(float currentPosition, float target, float velocity, float maxTime, float maxAcceleration, float maxVelocity) {
        delegate = profile;
        profile.config(currentPosition, target, velocity, maxTime, maxAcceleration, maxVelocity);
    }

    public void startSpring(float currentPosition, float target, float currentVelocity, float mass, float stiffness, float damping, float stopThreshold, int boundaryMode) {
        if (spring == null) {
            spring = new SpringStopEngine();
        }
        delegate = spring;
        spring.springConfig(currentPosition, target, currentVelocity, mass, stiffness, damping, stopThreshold, boundaryMode);
    }

    @Override
    public float getVelocity() {
        return delegate.getVelocity();
    }

    public String describe(String id, float position) {
        return delegate.debug(id, position);
    }

    /**
     * Gives the same result as getInterpolation, passing time straight to the delegate.
     */
    public float getPositionAt(float time) {
        return delegate.getInterpolation(time);
    }

    public boolean isFinished() {
        return delegate.isStopped();
    }

    @Override
    public float getInterpolation(float input) {
        return delegate.getInterpolation(input);
    }
}
