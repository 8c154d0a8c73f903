package ug

typealias BaseFragment = androidx.fragment.app.Fragment
