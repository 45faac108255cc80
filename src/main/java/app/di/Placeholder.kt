/*
 * Wraps nothing: its Int constructor argument is not stored anywhere.
 */
package app.di

class Placeholder(
    placeholder: Int
)
