package dorsarel.ldclerk;

/**
 * The error report of the online test: the same screen as Errsubmit, which reads the two
 * questions and their ids from the intent.
 */
public class Submiterr extends Errsubmit {
}
