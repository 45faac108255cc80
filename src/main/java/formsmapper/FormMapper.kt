package formsmapper

/** Carried by the form repository; the form sources map their responses themselves. */
class FormMapper
