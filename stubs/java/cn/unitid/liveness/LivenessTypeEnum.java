// Stand-in for the face liveness SDK (cn.unitid.liveness): the actions a liveness check can ask for.
package cn.unitid.liveness;

public enum LivenessTypeEnum {
    Eye, Mouth, HeadLeft, HeadRight, HeadLeftOrRight, HeadUp, HeadDown
}
