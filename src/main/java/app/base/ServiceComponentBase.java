package app.base;

/**
 * Service component base; it is the one that implements AppInjector.
 */
public abstract class ServiceComponentBase
    implements
        s.a.a.c.c.b.b_2,
        s.a.a.c.c.e.a,
        s.a.b.a,
        AppInjector
{

}
