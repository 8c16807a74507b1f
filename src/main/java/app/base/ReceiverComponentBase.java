package app.base;

/**
 * Receiver-level component base with no feature injectors.
 */
public abstract class ReceiverComponentBase
        implements
        s.a.a.c.b.c.b,
        s.a.b.a
{
}
