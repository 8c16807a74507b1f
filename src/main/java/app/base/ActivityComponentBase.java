package app.base;

/**
 * Activity-level component base with no injectors of its own.
 */
public abstract class ActivityComponentBase
        implements
        s.a.a.b.a,
        s.a.a.c.c.a.a_2,
        s.a.a.c.c.b.d_2,
        s.a.b.a
{

}
