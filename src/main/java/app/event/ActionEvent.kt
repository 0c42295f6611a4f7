package app.event

/**
 * An action done on a page: type names the page (its class), value the action, result its outcome.
 */
class ActionEvent(val type: String?, val value: String?, val result: String?)
