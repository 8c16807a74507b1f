package app.base;

/**
 * Activity-retained component base: the activity-level base that hands out activity component
 * builders and the retained lifecycle.
 */
public abstract class ActivityRetainedComponentBase extends ActivityComponentBase {

}
