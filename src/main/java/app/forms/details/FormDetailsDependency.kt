// A dependency of a form's details, which FormFactory makes anew on every get(); it holds nothing yet.
package app.forms.details

/**
 * Has no state, so the instances get() makes are interchangeable.
 */
class FormDetailsDependency
